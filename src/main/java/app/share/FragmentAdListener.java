package app.share;

import android.view.View;

import c.c.b.b.a.a_2;
import c.c.b.b.a.c_2;

public class FragmentAdListener extends a_2 {
    public final TopicListFragment activity;
    public final c_2 adRequest;

    public FragmentAdListener(TopicListFragment activity, c_2 adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    /**
     * Each failure reloads the same request on the ad view, with no retry limit.
     */
    @Override
    public void a(int errorCode) {
        // Code to be executed when an ad request fails.
        String e = String.format("Ad failed to load with error code %d.", errorCode);

        TopicListFragment.getAdView(activity).a(adRequest);
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    /**
     * Makes the view visible only if it was GONE; INVISIBLE is not changed.
     */
    @Override
    public void d() {
        if(TopicListFragment.getAdView(activity).getVisibility() == View.GONE){
            TopicListFragment.getAdView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void e() {
    }
}

package app.share;

import android.view.View;

import c.c.b.b.a.a_2;
import c.c.b.b.a.c_2;

import com.ellara.newmarathidpstatus.TopicCategory.CategoryMessageActivity;

public class CategoryAdListener extends a_2 {
    public final CategoryMessageActivity activity;
    public final c_2 adRequest;

    public CategoryAdListener(CategoryMessageActivity activity, c_2 adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    /**
     * Every failure reloads the same request on the ad view, with no retry limit.
     */
    @Override
    public void a(int errorCode) {
        // Code to be executed when an ad request fails.
        String e = String.format("Ad failed to load with error code %d.", errorCode);

        CategoryMessageActivity.getAdView(activity).a(adRequest);
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    /**
     * Only a GONE view is made visible; an INVISIBLE view is left as it is.
     */
    @Override
    public void d() {
        if(CategoryMessageActivity.getAdView(activity).getVisibility() == View.GONE){
            CategoryMessageActivity.getAdView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void e() {
    }
}

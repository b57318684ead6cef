/*
 * Banner-ad callbacks for a TopicListFragment. On failure the same AdRequest is loaded again into
 * the fragment's ad view, and on success a GONE view is made visible. The other callbacks are
 * empty.
 */
package app.share;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class FragmentAdListener extends AdListener {
    public final TopicListFragment activity;
    public final AdRequest adRequest;

    public FragmentAdListener(TopicListFragment activity, AdRequest adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        String e = String.format("Ad failed to load with error code %d.", errorCode);

        // Each failure issues one more load with the stored request.
        TopicListFragment.getAdView(activity).loadAd(adRequest);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        // Only GONE flips to VISIBLE; an INVISIBLE view is left unchanged.
        if(TopicListFragment.getAdView(activity).getVisibility() == View.GONE){
            TopicListFragment.getAdView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
    }
}

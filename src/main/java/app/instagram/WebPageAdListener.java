/*
 * Reacts to ad events for WebPageActivity's ad view: a failed load is retried at once with the
 * same AdRequest, and a loaded ad makes a hidden view visible; other events do nothing.
 */
package app.instagram;

import android.view.View;

import com.ellara.newmarathidpstatus.Instagram.WebPageActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class WebPageAdListener extends AdListener {
    public final AdRequest adRequest;
    public final WebPageActivity activity;

    public WebPageAdListener(WebPageActivity webPageActivity, AdRequest adRequest) {
        activity = webPageActivity;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int i) {
        String.format("Ad failed to load with error code %d.", i);
        WebPageActivity.getAdView(activity).loadAd(adRequest);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        // Only GONE is changed, so a view set to INVISIBLE stays hidden.
        if (WebPageActivity.getAdView(activity).getVisibility() == View.GONE) {
            WebPageActivity.getAdView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {

    }
}

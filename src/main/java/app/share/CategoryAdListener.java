/*
 * Banner-ad callbacks for a CategoryMessageActivity. A failed load asks the activity's ad view to
 * load the same AdRequest again, and a successful load makes that view visible if it was gone. The
 * other callbacks do nothing.
 */
package app.share;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.ellara.newmarathidpstatus.TopicCategory.CategoryMessageActivity;

public class CategoryAdListener extends AdListener {
    public final CategoryMessageActivity activity;
    public final AdRequest adRequest;

    public CategoryAdListener(CategoryMessageActivity activity, AdRequest adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        String e = String.format("Ad failed to load with error code %d.", errorCode);

        // Each failure issues one more load on the same view with the stored request.
        CategoryMessageActivity.getAdView(activity).loadAd(adRequest);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        // Only GONE is switched to VISIBLE; an INVISIBLE view is left as it is.
        if(CategoryMessageActivity.getAdView(activity).getVisibility() == View.GONE){
            CategoryMessageActivity.getAdView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
    }
}

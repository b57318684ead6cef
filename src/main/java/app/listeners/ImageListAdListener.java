/*
 * Drives the banner on a CategoryImageList screen: when an ad loads, the view is switched to
 * VISIBLE if it was GONE, and after a failure the same view is asked straight away to load again,
 * with no pause or retry limit. The close, open and leave-app callbacks are empty.
 */
package app.listeners;

import android.view.View;

import com.ellara.newmarathidpstatus.Activities.CategoryImageList;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ImageListAdListener extends AdListener {
    public final CategoryImageList imageList;
    public final AdRequest adRequest;

    public ImageListAdListener(CategoryImageList imageList, AdRequest adRequest) {
        this.imageList = imageList;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        String.format("Ad failed to load with error code %d.", Integer.valueOf(i));
        // Passes back the request stored at construction, so every onAdFailedToLoad call reuses one
        // object.
        CategoryImageList.getAdView(imageList).loadAd(this.adRequest);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        // An INVISIBLE view is left as it is; only a GONE view is shown here.
        if (CategoryImageList.getAdView(imageList).getVisibility() == View.GONE) {
            CategoryImageList.getAdView(imageList).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
    }
}

/*
 * Turns a failed ad load into a call to requestNativeAd for the CategoryActivity given at
 * construction; the error code is ignored.
 */
package app.listeners;

import com.ellara.newmarathidpstatus.Activities.CategoryActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Only onAdFailedToLoad(int) is overridden here; it passes control to
 * CategoryActivity.requestNativeAd.
 */
public class CategoryInterstitialListener extends AdListener {
    /**
     * The activity passed to requestNativeAd when a load fails.
     */
    public final CategoryActivity activity;

    public CategoryInterstitialListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        CategoryActivity.requestNativeAd(activity);
    }

}

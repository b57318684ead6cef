/*
 * Handles banner events for a CategoryActivity's ad view: a successful load makes the view visible
 * if it was GONE, and a failure at once asks the same view to load again, with no delay or limit
 * on retries. Closing, opening and leaving the app do nothing.
 */
package app.listeners;

import android.view.View;

import com.ellara.newmarathidpstatus.Activities.CategoryActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class CategoryAdListener extends AdListener {
    public final CategoryActivity activity;
    public final AdRequest adRequest;

    public CategoryAdListener(CategoryActivity activity, AdRequest adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        String.format("Ad failed to load with error code %d.", Integer.valueOf(i));
        // Each onAdFailedToLoad call hands the view the same stored request object, never a new
        // one.
        CategoryActivity.getAdView(activity).loadAd(this.adRequest);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        // Only GONE is changed; a view set to INVISIBLE stays hidden after a load.
        if (CategoryActivity.getAdView(activity).getVisibility() == View.GONE) {
            CategoryActivity.getAdView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
    }
}

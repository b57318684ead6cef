/*
 * Manages the banner of a FullMessageActivity: a loaded ad shows a view that was GONE, and each
 * failure triggers an immediate reload on the same view with no wait or cap on attempts. The other
 * overridden callbacks do nothing.
 */
package app.listeners;

import android.view.View;

import com.ellara.newmarathidpstatus.Activities.FullMessageActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class MessageAdListener extends AdListener {
    public final FullMessageActivity activity;
    public final AdRequest adRequest;

    public MessageAdListener(FullMessageActivity activity, AdRequest adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        String.format("Ad failed to load with error code %d.", Integer.valueOf(i));
        // Passes back the stored request, so every onAdFailedToLoad call reuses the same object.
        FullMessageActivity.getAdView(activity).loadAd(adRequest);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        // Views that are INVISIBLE rather than GONE remain hidden after a load.
        if (FullMessageActivity.getAdView(activity).getVisibility() == View.GONE) {
            FullMessageActivity.getAdView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
    }
}

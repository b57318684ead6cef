package app.listeners;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;
import com.google.android.gms.ads.AdListener;

/**
 * Starts the next interstitial load each time onAdClosed() is called; onAdLoaded() and
 * onAdFailedToLoad(int) do nothing.
 */
public class AppLoaderAdListener extends AdListener {
    public AppLoaderAdListener(ApplicationLoader applicationLoader) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        ApplicationLoader.loadInterstitial();
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}

// Stand-in for the ads SDK interstitial: takes load requests and never serves an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /** The inner ad the app loads and shows through (here the interstitial itself). */
    public final InterstitialAd impl = this;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Loading: never, a load is taken and dropped. */
    public boolean isLoading() {
        return false;
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}

/*
 * Answers each failed native ad load by starting a fresh native ad load on the same LiveFragment.
 */
package app.feed.ui;

import com.google.android.gms.ads.AdListener;

public class AdFailRetryListener extends AdListener {

    public final LiveFragment fragment;

    public AdFailRetryListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        LiveFragment.triggerNativeAds(fragment);
    }
}

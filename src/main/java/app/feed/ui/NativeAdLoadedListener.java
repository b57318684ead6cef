/*
 * Puts each loaded native ad into the LiveFragment feed at index page × 6, then advances page so
 * the next ad lands six slots later.
 */
package app.feed.ui;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final LiveFragment fragment;

    public NativeAdLoadedListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        int adIndex = LiveFragment.getPage(fragment) * 6;
        // With page 4 and 20 items the index is 24, which is not below 20, so the ad is dropped
        // and page stays unchanged.
        if (adIndex < LiveFragment.getItems(fragment).size()) {
            LiveFragment.getAdapter(fragment).addItem(adIndex, nativeAd);
            // notify the adapter's observers that the data changed
            LiveFragment.getAdapter(fragment).mObservable.notifyChanged();
            LiveFragment.nextPage(fragment);
        }
    }
}

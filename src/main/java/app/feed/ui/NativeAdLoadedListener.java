package app.feed.ui;

import c.c.b.b.a.b.j;

public class NativeAdLoadedListener implements j.a_2 {
    public final LiveFragment fragment;

    public NativeAdLoadedListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j nativeAd) {
        // The ad slot is page times 6, so page 2 gives index 12. Page advances only when the ad is
        // inserted, so a short list keeps the same slot.
        int adIndex = LiveFragment.getPage(fragment) * 6;
        if (adIndex < LiveFragment.getItems(fragment).size()) {
            LiveFragment.getAdapter(fragment).addItem(adIndex, nativeAd);
            // notify the adapter's observers that the data changed
            LiveFragment.getAdapter(fragment).mObservable.notifyChanged();
            LiveFragment.nextPage(fragment);
        }
    }
}

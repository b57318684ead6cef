package app.feed.ui;

import c.c.b.b.a.a_2;

public class AdFailRetryListener extends a_2 {

    public final LiveFragment fragment;

    public AdFailRetryListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int i) {
        // A failed native ad load starts another load attempt.
        LiveFragment.triggerNativeAds(fragment);
    }
}

package app.share;

import c.c.b.b.a.a_2;

public class FragmentAdFailListener extends a_2 {
    public final TopicListFragment activity;

    public FragmentAdFailListener(TopicListFragment activity) {
        this.activity = activity;
    }

    /**
     * Each failure triggers another native ad load, without a limit.
     */
    @Override
    public void a(int errorCode) {

        TopicListFragment.triggerNativeAd(activity);

    }
}

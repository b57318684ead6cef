/*
 * Ad listener that acts only on a failed load, by calling TopicListFragment.triggerNativeAd with
 * the fragment held in its field.
 */
package app.share;

import com.google.android.gms.ads.AdListener;

public class FragmentAdFailListener extends AdListener {
    public final TopicListFragment activity;

    public FragmentAdFailListener(TopicListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        TopicListFragment.triggerNativeAd(activity);

    }
}

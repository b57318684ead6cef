/*
 * Inserts each loaded native ad into the fragment's messageAdapter list at index page × 6,
 * notifies observers, then advances the page. Example: on page 2 the ad goes to index 12.
 */
package app.share;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class FragmentNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final TopicListFragment activity;

    public FragmentNativeAdListener(TopicListFragment activity) {this.activity = activity;}

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

        int lastPosition = TopicListFragment.getPage(activity) * 6;//inserting index of NativeAds
        // When the slot is at or past the message count, the ad is discarded and the page stays.
        if(lastPosition < TopicListFragment.getMessages(activity).size()) {

            if (lastPosition == 1) {
                activity.messageAdapter.items.add(nativeAd);
            }else {
                activity.messageAdapter.items.add(lastPosition, nativeAd);
            }
            activity.messageAdapter.mObservable.notifyChanged();

            TopicListFragment.nextPage(activity);//increment the page number

        }
    }

}

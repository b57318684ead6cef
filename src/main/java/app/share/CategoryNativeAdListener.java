/*
 * Places each loaded native ad into the activity's adapter list at index page × 6, notifies the
 * adapter's observers, then advances the activity's page so the next ad goes to a later slot.
 */
package app.share;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.ellara.newmarathidpstatus.TopicCategory.CategoryMessageActivity;

public class CategoryNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final CategoryMessageActivity activity;

    public CategoryNativeAdListener(CategoryMessageActivity activity) {this.activity = activity;}

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

        int lastPosition = CategoryMessageActivity.getPage(activity)* 6;//inserting index of NativeAds
        // An ad whose slot is not before the end of the message list is dropped and the page is
        // not advanced. Example: page 3 gives slot 18, which needs more than 18 messages.
        if(lastPosition < CategoryMessageActivity.getMessages(activity).size()) {

            if (lastPosition == 1) {
                activity.adapter.items.add(nativeAd);
            }else {
                activity.adapter.items.add(lastPosition, nativeAd);
            }
            activity.adapter.mObservable.notifyChanged();

            CategoryMessageActivity.nextPage(activity);//increment the page number

        }
    }

}

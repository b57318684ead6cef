/*
 * Inserts each native ad that arrives into a CategoryActivity's list adapter at the next slot,
 * advancing the activity's page counter only when the ad was actually inserted.
 */
package app.listeners;

import com.ellara.newmarathidpstatus.Activities.CategoryActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class CategoryPageLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final CategoryActivity activity;

    public CategoryPageLoadListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // each loaded ad goes six items after the previous one
        int index = CategoryActivity.getPageIndex(activity) * 6;
        // With page index 2 the slot is 12; if the activity holds 12 or fewer messages, the ad is
        // dropped and the counter stays at 2.
        if (index < CategoryActivity.getMessages(activity).size()) {
            CategoryActivity.getAdapter(activity).addItem(index, nativeAd);
            CategoryActivity.getAdapter(activity).mObservable.notifyChanged();
            CategoryActivity.incrementPageIndex(activity);
        }
    }
}

/*
 * Ad listener that reacts only to a failed load, by calling
 * CategoryMessageActivity.loadNativeAdFor with the activity it was built with.
 */
package app.share;

import com.google.android.gms.ads.AdListener;

import com.ellara.newmarathidpstatus.TopicCategory.CategoryMessageActivity;

public class CategoryAdFailListener extends AdListener {
    public final CategoryMessageActivity activity;

    public CategoryAdFailListener(CategoryMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        CategoryMessageActivity.loadNativeAdFor(activity);

    }
}

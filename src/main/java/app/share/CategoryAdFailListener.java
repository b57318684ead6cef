package app.share;

import c.c.b.b.a.a_2;

import com.ellara.newmarathidpstatus.TopicCategory.CategoryMessageActivity;

public class CategoryAdFailListener extends a_2 {
    public final CategoryMessageActivity activity;

    public CategoryAdFailListener(CategoryMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Every failure starts another native ad load, without a limit.
     */
    @Override
    public void a(int errorCode) {
        CategoryMessageActivity.loadNativeAdFor(activity);

    }
}

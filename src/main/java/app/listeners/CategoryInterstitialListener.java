package app.listeners;

import com.ellara.newmarathidpstatus.Activities.CategoryActivity;

/**
 * Only a(int) is overridden here; it passes control to CategoryActivity.requestNativeAd.
 */
public class CategoryInterstitialListener extends c.c.b.b.a.a_2 {
    public final CategoryActivity activity;

    public CategoryInterstitialListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        CategoryActivity.requestNativeAd(activity);
    }

}

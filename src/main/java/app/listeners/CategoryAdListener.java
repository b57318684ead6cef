package app.listeners;

import android.view.View;

import com.ellara.newmarathidpstatus.Activities.CategoryActivity;

/**
 * Keeps the activity and one request so the category banner can be handled from these callbacks.
 */
public class CategoryAdListener extends c.c.b.b.a.a_2 {
    public final CategoryActivity activity;
    public final c.c.b.b.a.c_2 adRequest;

    public CategoryAdListener(CategoryActivity activity, c.c.b.b.a.c_2 adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
        String.format("Ad failed to load with error code %d.", Integer.valueOf(i));
        // Each a(int) call hands the view the same stored request object, never a new one.
        CategoryActivity.getAdView(activity).a(this.adRequest);
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        // Only GONE becomes VISIBLE; a view set to INVISIBLE elsewhere stays hidden.
        if (CategoryActivity.getAdView(activity).getVisibility() == View.GONE) {
            CategoryActivity.getAdView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void e() {
    }
}

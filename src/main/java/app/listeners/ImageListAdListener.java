package app.listeners;

import android.view.View;

import com.ellara.newmarathidpstatus.Activities.CategoryImageList;

/**
 * Same banner handling as the category screen, but bound to CategoryImageList's ad view.
 */
public class ImageListAdListener extends c.c.b.b.a.a_2 {
    public final CategoryImageList imageList;
    public final c.c.b.b.a.c_2 adRequest;

    public ImageListAdListener(CategoryImageList imageList, c.c.b.b.a.c_2 adRequest) {
        this.imageList = imageList;
        this.adRequest = adRequest;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
        String.format("Ad failed to load with error code %d.", Integer.valueOf(i));
        // Passes back the request stored at construction, so every a(int) call reuses one object.
        CategoryImageList.getAdView(imageList).a(this.adRequest);
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        // Only GONE is switched to VISIBLE; INVISIBLE is left untouched.
        if (CategoryImageList.getAdView(imageList).getVisibility() == View.GONE) {
            CategoryImageList.getAdView(imageList).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void e() {
    }
}

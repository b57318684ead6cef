package app.instagram;

import android.view.View;

import com.ellara.newmarathidpstatus.Instagram.WebPageActivity;

public class WebPageAdListener extends c.c.b.b.a.a_2 {
    public final c.c.b.b.a.c_2 adView;
    public final WebPageActivity activity;

    public WebPageAdListener(WebPageActivity webPageActivity, c.c.b.b.a.c_2 adView) {
        activity = webPageActivity;
        this.adView = adView;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int i) {
        String.format("Ad failed to load with error code %d.", i);
        WebPageActivity.getAdView(activity).a(adView);
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        if (WebPageActivity.getAdView(activity).getVisibility() == View.GONE) {
            WebPageActivity.getAdView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void e() {

    }
}

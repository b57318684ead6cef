package app.instagram;

import com.ellara.newmarathidpstatus.Instagram.WebPageActivity;

/**
 * Both a() and a(int errorCode) ask the activity to request another interstitial, so an error also
 * re-requests. d() does nothing.
 */
public class WebPageCallback extends c.c.b.b.a.a_2 {

    public final WebPageActivity activity;

    public WebPageCallback(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        WebPageActivity.requestInterstitial(this.activity);
    }

    @Override
    public void a(int errorCode) {
        WebPageActivity.requestInterstitial(this.activity);
    }

    @Override
    public void d() {

    }
}

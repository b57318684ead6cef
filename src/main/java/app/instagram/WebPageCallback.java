package app.instagram;

import com.ellara.newmarathidpstatus.Instagram.WebPageActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Both onAdClosed() and onAdFailedToLoad(int errorCode) ask the activity to request another
 * interstitial, so an error also re-requests. onAdLoaded() does nothing.
 */
public class WebPageCallback extends AdListener {

    public final WebPageActivity activity;

    public WebPageCallback(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        WebPageActivity.requestInterstitial(this.activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        WebPageActivity.requestInterstitial(this.activity);
    }

    @Override
    public void onAdLoaded() {

    }
}

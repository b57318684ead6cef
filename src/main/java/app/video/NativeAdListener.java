package app.video;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Listener for the video list's ad view. On failure it sends the same request again, and in
 * onAdLoaded() it makes a gone ad view visible.
 */
public class NativeAdListener extends AdListener {

    public final VideoListFragment fragment;
    public final AdRequest request;

    public NativeAdListener(VideoListFragment fragment, AdRequest request)
    {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        String.format("Ad failed to load with error code %d.", errorCode);
        // Every failure immediately repeats the same request.
        VideoListFragment.getAdView(fragment).loadAd(request);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        if(VideoListFragment.getAdView(fragment).getVisibility() == View.GONE)
            VideoListFragment.getAdView(fragment).setVisibility(View.VISIBLE);
    }
}

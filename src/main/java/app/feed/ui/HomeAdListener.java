/*
 * Keeps LiveFragment's banner ad showing. While ApplicationLoader reports a network, a failed load
 * is retried at once with the same AdRequest, and a loaded ad makes a GONE banner visible.
 */
package app.feed.ui;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

public class HomeAdListener extends AdListener {
    public final LiveFragment fragment;
    public final AdRequest adRequest;


    public HomeAdListener(LiveFragment fragment, AdRequest adRequest) {
        this.fragment = fragment;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        String error = String.format("Ad failed to load with error code %d.", i);
        // With no network the banner is left unloaded, and nothing here schedules a later retry.
        if(ApplicationLoader.isNetworkAvailable()){
            LiveFragment.getAdView(fragment).loadAd(adRequest);
        }

    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        if(LiveFragment.getAdView(fragment).getVisibility()==View.GONE){
            LiveFragment.getAdView(fragment).setVisibility(View.VISIBLE);
        }
    }
}

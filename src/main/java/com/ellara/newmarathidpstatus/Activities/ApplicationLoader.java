package com.ellara.newmarathidpstatus.Activities;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.listeners.AppLoaderAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.fastimageloader.FastImageLoader;
import com.theartofdev.fastimageloader.HttpClient;
import com.theartofdev.fastimageloader.ImageLoadSpecBuilder;

import com.padmavati.newmarathidpstatus.R;

/**
 * Application object for the app. onCreate stores it in the static instance, and the static
 * helpers below depend on that, so they work only after this object has been created.
 */
public class ApplicationLoader extends Application {

    private static final String TAG = ApplicationLoader.class.getSimpleName();

    @SuppressLint("StaticFieldLeak")
    public static ApplicationLoader instance;
    public static boolean interstitialShown;
    public static int initialPage = 0;
    public static InterstitialAd interstitialAd;

    public static String shareFooter = "\n\nमराठी स्टेट्स  - http://links.example/app";


    /**
     * Sends a request only when both interstitialAd.isLoading() and interstitialAd.isLoaded() are
     * false. interstitialAd must already be assigned by onCreate, because this method has no null
     * check.
     */
    public static void loadInterstitial() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.impl.loadAd(adRequest.impl);
        }
    }

    /**
     * Shows the ad only when interstitialAd.isLoaded() is true, and records the showing in
     * interstitialShown. In every other case, including a null ad, it falls through to
     * loadInterstitial.
     */
    public static void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.impl.show();
            interstitialShown = true;
        } else {
            loadInterstitial();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the rest of startup and any static helper can reach the Context.
        instance = this;

        FastImageLoader imageLoader = FastImageLoader.init(this);
        imageLoader.httpClient = new HttpClient();

        FastImageLoader.settings.setWriteLogsToLogcat(false).setLogLevel(Log.DEBUG).setDebugIndicator(false);

        ImageLoadSpecBuilder spec = FastImageLoader.buildSpec("ImageSpec");
        spec.setDimensionByResource(R.dimen.imageWidth, R.dimen.image_height);
        spec.build();

        ImageLoadSpecBuilder specSmall = FastImageLoader.buildSpec("ImageSpec_Small");
        specSmall.setDimensionByResource(R.dimen.image_small, R.dimen.image_small);
        specSmall.build();

        /*
         * Admob Interstetial Ads
         */
        interstitialShown = false;
        // The listener is attached before the first loadInterstitial call, so events from that
        // first request reach it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.onlineFull));

        // Listen for interstitial ad events
        interstitialAd.setAdListener(new AppLoaderAdListener(this));

        // Set the interstitial
        ApplicationLoader.interstitialAd = interstitialAd;
        // Load ads into Interstitial Ads
        loadInterstitial();
    }

    /**
     * Returns false when there is no active network or it is not connected. Depends on instance,
     * so it must not be called before onCreate has run.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

}

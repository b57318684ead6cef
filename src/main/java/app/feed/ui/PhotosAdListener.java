package app.feed.ui;

import android.view.View;

import c.c.b.b.a.a_2;
import c.c.b.b.a.c_2;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

public class PhotosAdListener extends a_2 {
    public final PhotosFragment fragment;
    /**
     * Kept so a failed banner load retries with the same request.
     */
    public final c_2 adRequest;


    public PhotosAdListener(PhotosFragment fragment, c_2 adRequest) {
        this.fragment = fragment;
        this.adRequest = adRequest;
    }

    @Override
    public void a(int i) {
        String error = String.format("Ad failed to load with error code %d.", i);
        // Retries only while connected. Failures while offline are left alone.
        if(ApplicationLoader.isNetworkAvailable()){
            PhotosFragment.getAdView(fragment).a(adRequest);
        }

    }

    @Override
    public void e() {
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        // Shows the banner once it reports a load, if it was hidden.
        if(PhotosFragment.getAdView(fragment).getVisibility()==View.GONE){
            PhotosFragment.getAdView(fragment).setVisibility(View.VISIBLE);
        }
    }
}

package app.video;

import android.view.View;

/**
 * Listener for the video list's ad view. On failure it sends the same request again, and in d() it
 * makes a gone ad view visible.
 */
public class NativeAdListener extends c.c.b.b.a.a_2 {

    public final VideoListFragment fragment;
    public final c.c.b.b.a.c_2 request;

    public NativeAdListener(VideoListFragment fragment, c.c.b.b.a.c_2 request)
    {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void a(int errorCode) {
        String.format("Ad failed to load with error code %d.", errorCode);
        // Every failure immediately repeats the same request.
        VideoListFragment.getAdView(fragment).a(request);
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    @Override
    public void e() {
    }

    @Override
    public void d() {
        if(VideoListFragment.getAdView(fragment).getVisibility() == View.GONE)
            VideoListFragment.getAdView(fragment).setVisibility(View.VISIBLE);
    }
}

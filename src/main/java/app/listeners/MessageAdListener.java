package app.listeners;

import android.view.View;

import com.ellara.newmarathidpstatus.Activities.FullMessageActivity;

/**
 * Banner handling for the full-message screen; it keeps the activity and one request.
 */
public class MessageAdListener extends c.c.b.b.a.a_2 {
    public final FullMessageActivity activity;
    public final c.c.b.b.a.c_2 adRequest;

    public MessageAdListener(FullMessageActivity activity, c.c.b.b.a.c_2 adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
        String.format("Ad failed to load with error code %d.", Integer.valueOf(i));
        // Passes back the stored request, so every a(int) call reuses the same object.
        FullMessageActivity.getAdView(activity).a(adRequest);
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        // Only GONE becomes VISIBLE; an INVISIBLE view stays hidden.
        if (FullMessageActivity.getAdView(activity).getVisibility() == View.GONE) {
            FullMessageActivity.getAdView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void e() {
    }
}

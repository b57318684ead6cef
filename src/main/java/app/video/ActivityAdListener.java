package app.video;

import com.ellara.newmarathidpstatus.VideoFragment.VideoPlayActivity;

/**
 * Keeps the activity reference; no interface methods are overridden here.
 */
public class ActivityAdListener implements c.b.a.a.b.d_2 {

    public final VideoPlayActivity activity;

    public ActivityAdListener(VideoPlayActivity activity) {
        this.activity = activity;
    }
}

package app.video;

import com.ellara.newmarathidpstatus.VideoFragment.VideoPlayActivity;

/**
 * Keeps the activity reference; no interface methods are overridden here.
 */
public class ActivityCallback implements c.b.a.a.b.b_2 {

    public final VideoPlayActivity activity;

    public ActivityCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }
}

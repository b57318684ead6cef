/*
 * ExoMedia prepared listener tied to one VideoPlayActivity, kept in a final field that the
 * constructor sets.
 */
package app.video;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.ellara.newmarathidpstatus.VideoFragment.VideoPlayActivity;

/**
 * Keeps the activity reference; no interface methods are overridden here.
 */
public class VideoPreparedListener implements OnPreparedListener {

    public final VideoPlayActivity activity;

    public VideoPreparedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }
}

/*
 * ExoMedia completion listener tied to one VideoPlayActivity, held in a final field set by the
 * constructor.
 */
package app.video;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.ellara.newmarathidpstatus.VideoFragment.VideoPlayActivity;

/**
 * Keeps the activity reference; no interface methods are overridden here.
 */
public class VideoCompletionListener implements OnCompletionListener {

    public final VideoPlayActivity activity;

    public VideoCompletionListener(VideoPlayActivity activity) {
        this.activity = activity;
    }
}

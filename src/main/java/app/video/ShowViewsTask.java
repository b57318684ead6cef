/*
 * Runnable that makes the activity's download text, progress bar and progress background visible;
 * DownloadCompleteTask hides the same three views when a download ends.
 */
package app.video;

import android.view.View;

import com.ellara.newmarathidpstatus.VideoFragment.VideoPlayActivity;

public class ShowViewsTask implements Runnable {

    public final VideoPlayActivity activity;

    public ShowViewsTask(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoPlayActivity.getDownloadText(activity).setVisibility(View.VISIBLE);
        VideoPlayActivity.getDownloadProgress(activity).setVisibility(View.VISIBLE);
        VideoPlayActivity.getProgressBackground(activity).setVisibility(View.VISIBLE);
    }
}

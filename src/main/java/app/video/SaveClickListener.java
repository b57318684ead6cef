/*
 * Click handler that pauses the video view returned by getVideoView and starts a download task
 * with code 1; in DownloadCompleteTask, type 1 shows "Video Saved".
 */
package app.video;

import android.view.View;

import com.ellara.newmarathidpstatus.VideoFragment.VideoPlayActivity;

public class SaveClickListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    public SaveClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoPlayActivity.getVideoView(activity).pause();
        activity.startDownloadTask(1);
    }
}

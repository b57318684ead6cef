/*
 * Click handler that pauses the video view returned by getVideoView and starts a download task
 * with code 3; in DownloadCompleteTask, type 3 calls scanFile with false.
 */
package app.video;

import android.view.View;

import com.ellara.newmarathidpstatus.VideoFragment.VideoPlayActivity;

public class DownloadClickListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    public DownloadClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoPlayActivity.getVideoView(activity).pause();
        activity.startDownloadTask(3);
    }
}

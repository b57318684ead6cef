/*
 * Click handler that pauses the video view returned by getVideoView and starts a download task
 * with code 2; in DownloadCompleteTask, type 2 calls scanFile with true.
 */
package app.video;

import android.view.View;

import com.ellara.newmarathidpstatus.VideoFragment.VideoPlayActivity;

public class ShareClickListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    public ShareClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoPlayActivity.getVideoView(activity).pause();
        activity.startDownloadTask(2);
    }
}

/*
 * Runnable that, when run, calls VideoPlayActivity.downloadFileFor with the activity's videoUrl
 * and the stored index.
 */
package app.video;

import com.ellara.newmarathidpstatus.VideoFragment.VideoPlayActivity;

public class ApplyResultTask implements Runnable {

    public final VideoPlayActivity activity;
    public final int index;

    public ApplyResultTask(VideoPlayActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {

        // videoUrl is read when the task runs, not when it is constructed.
        VideoPlayActivity.downloadFileFor(activity, activity.videoUrl, index);
    }
}

/*
 * Runnable that finishes a download on screen. It hides the three progress views, picks a toast
 * message from the result type, and may show an interstitial based on the activity's counter.
 * Types 2 and 3 hand the file to scanFile and differ only in the boolean passed. Type 1 reports
 * "Video Saved", and any other type is reported as a failed download.
 */
package app.video;

import android.view.View;
import android.widget.Toast;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;
import com.ellara.newmarathidpstatus.VideoFragment.VideoPlayActivity;

import java.io.File;

public class DownloadCompleteTask implements Runnable {

    public final VideoPlayActivity activity;
    public final int type;
    public final File file;

    public DownloadCompleteTask(VideoPlayActivity activity, int type, File file) {
        this.activity = activity;
        this.type = type;
        this.file = file;
    }

    @Override
    public void run() {
        VideoPlayActivity.getDownloadText(activity).setVisibility(View.GONE);
        VideoPlayActivity.getDownloadProgress(activity).setVisibility(View.GONE);
        VideoPlayActivity.getProgressBackground(activity).setVisibility(View.GONE);

        String msg = "Download Completed";

        if (type == 2) {
            activity.scanFile(ApplicationLoader.shareFooter, file, true);
        } else if (type == 3) {
            activity.scanFile(ApplicationLoader.shareFooter, file, false);
        } else {
            if (type == 1) {
                msg = "Video Saved";
            } else {
                msg = "Download Fail, check your Internet";
            }
        }
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();

        // The check runs before nextCounter, so counter values 0, 3, 6 and so on trigger the
        // interstitial.
        if (VideoPlayActivity.getCounter(activity) % 3 == 0) {
            ApplicationLoader.showInterstitial();
        }
        VideoPlayActivity.nextCounter(activity);
    }
}

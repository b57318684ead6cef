/*
 * Plays the video named by the "video_url" extra in an ExoMedia VideoView and wires three buttons
 * to share and save listeners. startDownloadTask shows the progress views on the UI thread and
 * runs ApplyResultTask on AsyncTask's background executor. downloadFile streams a URL into a
 * randomly named file under getStorageDir and reports the outcome to DownloadCompleteTask on the
 * UI thread. scanFile registers a file with the media scanner and passes the share flag and URL to
 * ShareScanListener. The player is paused in onPause and released in onDestroy.
 */
package com.ellara.newmarathidpstatus.VideoFragment;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.video.ApplyResultTask;
import app.video.DownloadClickListener;
import app.video.DownloadCompleteTask;
import app.video.SaveClickListener;
import app.video.ShareClickListener;
import app.video.ShareScanListener;
import app.video.ShowViewsTask;
import app.video.VideoCompletionListener;
import app.video.VideoPreparedListener;

import androidx.appcompat.app.AppCompatActivity;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class VideoPlayActivity extends AppCompatActivity {
    public String videoUrl;
    public ProgressBar downloadProgress;
    public TextView downloadText;
    public FloatingActionButton saveButton, shareButton;
    public FloatingActionButton whatsAppButton;
    /**
     * adsCount, 1 when the extra is missing, decides whether going back shows an interstitial;
     * counter starts at 1 and moves only through nextCounter.
     */
    public int adsCount, counter = 1;
    public VideoView videoView;
    public RelativeLayout progressBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        downloadProgress = findViewById(R.id.downloadProgress);
        downloadText = findViewById(R.id.downlaodTextView);
        progressBackground = findViewById(R.id.progressBackground);
        // All download progress views start hidden.
        downloadText.setVisibility(View.GONE);
        downloadProgress.setVisibility(View.GONE);
        progressBackground.setVisibility(View.GONE);
        whatsAppButton = findViewById(R.id.whatsAppButtonShare);
        shareButton = findViewById(R.id.ButtonShare);
        saveButton = findViewById(R.id.ButtonSave);
        videoUrl = getIntent().getStringExtra("video_url");
        getIntent().getStringExtra("image_url");
        adsCount = getIntent().getIntExtra("adsCount", 1);

        getIntent().getIntExtra("position", 0);

        whatsAppButton.setOnClickListener(new ShareClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        shareButton.setOnClickListener(new DownloadClickListener(this));

        try {
            videoView = findViewById(R.id.video_view);
            // The listeners are set before the URI, so this video's prepared and completion events
            // reach them.
            videoView.setOnPreparedListener(new VideoPreparedListener(this));
            videoView.setOnCompletionListener(new VideoCompletionListener(this));
            videoView.setVideoURI(Uri.parse(videoUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public File getStorageDir(Context context) {
        // Folder named after the app on external storage, otherwise the app's internal files directory.
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));

            // mkdirs can fail, for example without storage permission; the isDirectory check below
            // then falls back to the app's files directory.
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }
        if (file == null || !file.isDirectory()) {
            file = context.getFilesDir();
        }
        return file;
    }

    public void scanFile(String url, File file, boolean isShare) {
        String[] paths = {file.getPath()};
        // Null MIME types leave the scanner to infer the type from the file extension; the share
        // flag and URL go to ShareScanListener for the callback.
        MediaScannerConnection.scanFile(VideoPlayActivity.this, paths, null, new ShareScanListener(this, isShare, url));
    }


    public final void downloadFile(String url, int type) {
        try {
            try {
                Random r = new Random();
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);

                // Example: for a URL ending in clip.mp4 the name looks like -1534210987.mp4, since
                // nextInt can be negative; a repeated random value would overwrite the earlier
                // file.
                String imgName = r.nextInt() + "." + extension;

                File mediaFile = new File(getStorageDir(VideoPlayActivity.this), imgName);
                Log.v("LOG_TAG", "PATH: " + mediaFile.getPath());
                URL address = new URL(url);
                long startTime = System.currentTimeMillis();
                Log.i("ContentValues", "image download beginning: " + url);
                URLConnection ucon = address.openConnection();
                // A stalled read fails after 5 s and a connect after 30 s, both as IOExceptions
                // handled by the catch below.
                ucon.setReadTimeout(5000);
                ucon.setConnectTimeout(30000);

                InputStream is = ucon.getInputStream();
                // both streams are closed when the copy ends, also when it fails
                try (BufferedInputStream inStream = new BufferedInputStream(is, 1024 * 5);
                     FileOutputStream outStream = new FileOutputStream(mediaFile)) {
                    byte[] buff = new byte[5 * 1024];

                    //Read bytes (and store them) until there is nothing more to read(-1)
                    int len;
                    // read returns -1 at the end of the stream; a short final chunk is written
                    // using len, not the buffer size.
                    while ((len = inStream.read(buff)) != -1) {
                        outStream.write(buff, 0, len);
                    }

                    outStream.flush();
                }
                // Integer division truncates, so 2,900 ms is logged as 2 sec.
                Log.i("ContentValues", "download completed in "
                        + ((System.currentTimeMillis() - startTime) / 1000)
                        + " sec");
                // downloadFile does blocking network I/O, so it must be called off the UI thread;
                // the completion task is posted back to the UI thread with the requested type and
                // the saved file.
                runOnUiThread(new DownloadCompleteTask(this, type, mediaFile));

            } catch (IOException e) {
                // Failure is reported as type 0 with a null file; exceptions other than
                // IOException leave the method.
                runOnUiThread(new DownloadCompleteTask(this, 0, null));
                e.printStackTrace();
            }
        } catch (Throwable t) {
            throw t;
        }
    }

    public final void startDownloadTask(int type) {
        try {
            runOnUiThread(new ShowViewsTask(this));
            // The views are shown first, then the work runs off the UI thread; exceptions raised
            // while posting are only logged.
            AsyncTask.execute(new ApplyResultTask(this, type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void downloadFileFor(VideoPlayActivity activity, String url, int type) {
        activity.downloadFile(url, type);
    }

    public static VideoView getVideoView(VideoPlayActivity activity) {
        return activity.videoView;
    }

    public static TextView getDownloadText(VideoPlayActivity activity) {
        return activity.downloadText;
    }

    public static ProgressBar getDownloadProgress(VideoPlayActivity activity) {
        return activity.downloadProgress;
    }

    public static RelativeLayout getProgressBackground(VideoPlayActivity activity) {
        return activity.progressBackground;
    }

    public static int getCounter(VideoPlayActivity activity) {
        return activity.counter;
    }

    public static int nextCounter(VideoPlayActivity activity) {
        // Post-increment: returns the current value, then adds one.
        return activity.counter++;
    }

    @Override
    public void onBackPressed() {
        // Example: adsCount 2 shows the interstitial, while the default 1 does not.
        if (adsCount % 2 == 0)
            ApplicationLoader.showInterstitial();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again by this activity.
        videoView.release();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops when the activity leaves the foreground; onRestart only calls super, so
        // nothing here starts playback again.
        videoView.pause();
    }
}

package app.adapters;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

/**
 * Runs once the scan of a saved file finishes. saveCount is kept on the adapter, so every second
 * completed save shows an interstitial. The scanner calls back on its own thread, so the work is
 * posted to the main thread.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ImageAdapter adapter;

    public ScanCompletedListener(ImageAdapter a)
    {
        adapter = a;
    }

    @Override
    public void onScanCompleted(String path, Uri uri)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.saveCount++;
                if (adapter.saveCount % 2 == 0) {
                    ApplicationLoader.showInterstitial();
                }
                Toast.makeText(adapter.context, "Photo saved", Toast.LENGTH_LONG).show();
            }
        });
    }
}

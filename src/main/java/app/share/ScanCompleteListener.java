/*
 * Runs after the media scanner has indexed a saved image. It shows a Photo saved toast, then
 * applies the same even-pageNumber showInterstitial check and counter increment as the share
 * handlers.
 */
package app.share;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

public class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MessageAdapter owner;

    public ScanCompleteListener(MessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        // The scanner calls back on its own thread; the toast and the ad need the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(owner.context, "Photo saved", Toast.LENGTH_LONG).show();
                // Path and uri are not used; the toast appears whenever the scan callback fires.
                if (owner.pageNumber % 2 == 0) {
                    ApplicationLoader.showInterstitial();
                }
                MessageAdapter.incrementPageNumber(owner);
            }
        });
    }
}

package app.share;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

public class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MessageAdapter owner;

    public ScanCompleteListener(MessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        Toast.makeText(owner.context, "Photo saved", Toast.LENGTH_LONG).show();
        if (owner.pageNumber % 2 == 0) {
            ApplicationLoader.showInterstitial();
        }
        MessageAdapter.incrementPageNumber(owner);
    }
}

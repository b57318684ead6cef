package app.video;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.ellara.newmarathidpstatus.VideoFragment.VideoPlayActivity;

public class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final VideoPlayActivity activity;
    public final boolean share;
    public final String title;

    public ShareScanListener(VideoPlayActivity activity, boolean share, String title) {
        this.activity = activity;
        this.share = share;
        this.title = title;
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        if (uri != null) {
            Log.e("e", "MediaScannerConnection completed");

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            // When share is true, the intent is limited to the one package named here; otherwise
            // any app that handles a video send can be picked.
            if (share) {
                intent.setPackage("com.whatsapp");
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TITLE, title);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            activity.startActivity(Intent.createChooser(intent, "Share With"));
        }
    }
}

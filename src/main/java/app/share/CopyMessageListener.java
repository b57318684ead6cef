/*
 * Copies a message plus ApplicationLoader.shareFooter to the clipboard and confirms with a toast.
 * It then calls ApplicationLoader.showInterstitial when the adapter's pageNumber is even and bumps
 * that counter, as the other share and save handlers do.
 */
package app.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

public class CopyMessageListener implements View.OnClickListener {
    public final MessageAdapter owner;
    public final String text;

    public CopyMessageListener(MessageAdapter owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Msg-Copy", text+ApplicationLoader.shareFooter);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(owner.context, "Message Copied", Toast.LENGTH_LONG).show();
        // The parity is read before incrementPageNumber runs, so the count at the time of the tap
        // decides.
        if (owner.pageNumber % 2 == 0) {
            ApplicationLoader.showInterstitial();
        }
        MessageAdapter.incrementPageNumber(owner);
    }
}

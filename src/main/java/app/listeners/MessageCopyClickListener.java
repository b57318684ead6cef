/*
 * Puts the FullMessageActivity's current message text, a blank-line separator and the shared
 * footer on the system clipboard, then confirms with a long toast.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;
import com.ellara.newmarathidpstatus.Activities.FullMessageActivity;

public class MessageCopyClickListener implements View.OnClickListener {
    public final FullMessageActivity activity;

    public MessageCopyClickListener(FullMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read from the view at click time, so what is copied is whatever it shows
        // then; Msg-Copy is only the clip's label.
        ClipData cd = ClipData.newPlainText("Msg-Copy",
                FullMessageActivity.getMessageTextView(activity).getText().toString() + " \n \n" + ApplicationLoader.shareFooter);
        cm.setPrimaryClip(cd);
        Toast.makeText(activity, "Message Copied", Toast.LENGTH_LONG).show();
    }
}

/*
 * Share button of the full-message screen. It reads the text now in the activity's message view,
 * appends the app-wide share footer, and sends the result as text/plain through the system
 * chooser. The text is rebuilt from what is shown on every tap.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;
import com.ellara.newmarathidpstatus.Activities.FullMessageActivity;

/**
 * Sends the message and footer as plain text to the app the user picks in the chooser.
 */
public class MessageShareClickListener implements View.OnClickListener {
    public final FullMessageActivity activity;

    public MessageShareClickListener(FullMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // " \n \n" puts a blank line between the message and the footer.
        String text = FullMessageActivity.getMessageTextView(activity).getText().toString() + " \n \n" + ApplicationLoader.shareFooter;
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}

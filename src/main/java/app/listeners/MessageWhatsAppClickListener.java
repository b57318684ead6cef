/*
 * Sends the FullMessageActivity's message text plus the shared footer as plain text to one
 * specific messaging app, or shows a toast when that app is not installed.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;
import com.ellara.newmarathidpstatus.Activities.FullMessageActivity;

public class MessageWhatsAppClickListener implements View.OnClickListener {
    public final FullMessageActivity activity;
    public MessageWhatsAppClickListener(FullMessageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        String text = FullMessageActivity.getMessageTextView(activity).getText().toString() + " \n \n" + ApplicationLoader.shareFooter;
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Setting the package routes the intent straight to that app, with no chooser.
        whatsappIntent.setPackage("com.whatsapp");
        // Checking first means startActivity is only called when the target package is present,
        // since launching an intent no app can handle would throw.
        if (FullMessageActivity.isPackageInstalled(activity, "com.whatsapp")) {
            activity.startActivity(whatsappIntent);
        } else {
            Toast.makeText(activity, "Whats App is not installed", Toast.LENGTH_LONG).show();
        }
    }
}

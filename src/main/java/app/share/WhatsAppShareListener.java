/*
 * Sends a message plus ApplicationLoader.shareFooter as plain text straight to the com.whatsapp
 * package when that package is installed, and shows a toast when it is not. Either way, it then
 * applies the even-pageNumber showInterstitial check and counter increment.
 */
package app.share;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

public class WhatsAppShareListener implements View.OnClickListener {
    public final MessageAdapter owner;
    public final String text;

    public WhatsAppShareListener(MessageAdapter owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {

        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, text+ ApplicationLoader.shareFooter);
        whatsappIntent.setPackage("com.whatsapp");
        boolean isWhatsappInstalled = false;
        PackageManager pm = owner.context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is how
            // the check tells the two cases apart.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            isWhatsappInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isWhatsappInstalled = false;
        }
        if (isWhatsappInstalled) {
            owner.context.startActivity(whatsappIntent);
        } else {

            Toast.makeText(owner.context, "Whats App is not installed", Toast.LENGTH_LONG).show();
        }
        // This runs even when the package was missing and nothing was shared.
        if (owner.pageNumber % 2 == 0) {
            ApplicationLoader.showInterstitial();
        }
        MessageAdapter.incrementPageNumber(owner);
    }
}

/*
 * Shares a message plus ApplicationLoader.shareFooter as plain text through the system chooser
 * titled Send Via. It then calls showInterstitial when the adapter's pageNumber is even and bumps
 * that counter.
 */
package app.share;

import android.content.Intent;
import android.view.View;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

public class ShareChooserListener implements View.OnClickListener {
    public final MessageAdapter owner;
    public final String text;

    public ShareChooserListener(MessageAdapter owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text+ ApplicationLoader.shareFooter);
        sendIntent.setType("text/plain");
        owner.context.startActivity(Intent.createChooser(sendIntent, "Send Via"));
        // The ad check runs right after the chooser is launched, not after the user picks a
        // target.
        if (owner.pageNumber % 2 == 0) {
            ApplicationLoader.showInterstitial();
        }
        MessageAdapter.incrementPageNumber(owner);
    }
}

/*
 * Cancels the dialog whose button was pressed, whichever button it is; the activity given to the
 * constructor is not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ellara.newmarathidpstatus.Activities.MainActivity;

public class MainDialogCancelListener implements DialogInterface.OnClickListener {
    public MainDialogCancelListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}

/*
 * Dialog button listener that finishes the MainActivity it was built with. It does not check which
 * dialog or button sent the click.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ellara.newmarathidpstatus.Activities.MainActivity;

/**
 * Positive button handler of the exit dialog; finishes the stored activity.
 */
public class MainDialogYesListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainDialogYesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}

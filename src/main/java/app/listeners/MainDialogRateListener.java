/*
 * Dialog button listener that keeps the MainActivity it was built with and calls its launchLink on
 * any click. Both the dialog and the button index it receives are ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ellara.newmarathidpstatus.Activities.MainActivity;

/**
 * Rate (neutral) button handler; all work goes to MainActivity.launchLink on the stored activity.
 */
public class MainDialogRateListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainDialogRateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.launchLink();
    }
}

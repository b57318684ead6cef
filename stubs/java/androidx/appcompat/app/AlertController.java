// Stand-in for the app-compat alert controller: only its parameter holder AlertParams, which
// AlertDialog.Builder fills in and hands on to the framework AlertDialog.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    /**
     * Holds only a few of the androidx AlertParams fields.
     */
    public static class AlertParams {
        // title and message
        public CharSequence mTitle;
        public CharSequence mMessage;
        public boolean mCancelable = true;
        // positive, negative and neutral button texts and listeners
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;
    }
}

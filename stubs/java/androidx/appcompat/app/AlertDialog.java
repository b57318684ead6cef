// Stand-in for the app-compat alert dialog and its Builder: the framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }

    /**
     * Only setPositiveButton exists, unlike the androidx Builder's full set of setters, so other
     * fields of P keep their defaults.
     */
    public static class Builder {
        public final Context context;
        public final AlertController.AlertParams P = new AlertController.AlertParams();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = context.getText(textId);
            P.mPositiveButtonListener = listener;
            return this;
        }

        public androidx.appcompat.app.AlertDialog create() {
            androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog(context);
            dialog.setTitle(P.mTitle);
            dialog.setMessage(P.mMessage);
            dialog.setCancelable(P.mCancelable);
            dialog.setButton(BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
            dialog.setButton(BUTTON_NEGATIVE, P.mNegativeButtonText, P.mNegativeButtonListener);
            dialog.setButton(BUTTON_NEUTRAL, P.mNeutralButtonText, P.mNeutralButtonListener);
            return dialog;
        }
    }
}

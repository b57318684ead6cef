// Stand-in for the app-compat alert dialog and its builder a_2: the framework AlertDialog.
package b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class l extends AlertDialog {
    public l(Context context) {
        super(context);
    }

    public static class a_2 {
        public final Context context;
        public final AlertController.a_2 a = new AlertController.a_2();

        public a_2(Context context) {
            this.context = context;
        }

        // positive button
        public a_2 a(int textId, DialogInterface.OnClickListener listener) {
            a.i = context.getText(textId);
            a.k = listener;
            return this;
        }

        public l a() {
            l dialog = new l(context);
            dialog.setTitle(a.f);
            dialog.setMessage(a.h);
            dialog.setCancelable(a.r);
            dialog.setButton(BUTTON_POSITIVE, a.i, a.k);
            dialog.setButton(BUTTON_NEGATIVE, a.l, a.n);
            dialog.setButton(BUTTON_NEUTRAL, a.o, a.q);
            return dialog;
        }
    }
}

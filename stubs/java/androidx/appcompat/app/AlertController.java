// Stand-in for the app-compat alert controller: only its parameter holder a_2, which the dialog
// builder b.a.a.l.a_2 fills in and hands on to the framework AlertDialog.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    public static class a_2 {
        // title and message
        public CharSequence f;
        public CharSequence h;
        public boolean r = true;
        // positive, negative and neutral button texts and listeners
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        public CharSequence o;
        public DialogInterface.OnClickListener q;
    }
}

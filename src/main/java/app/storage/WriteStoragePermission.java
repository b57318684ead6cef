/*
 * Gate for writing to external storage, used before a share copies a picture into MediaStore.
 * check returns true at once on pre-M devices or when the permission is granted. Otherwise it
 * starts asking and returns false, so the caller stops and the user must try again after
 * answering. When the system says a rationale should be shown, a dialog explains first and its
 * button's WriteStoragePermissionClick goes on from there. Otherwise the request is made directly
 * with code 123, which arrives with the result in the activity's permission-result callback.
 */
package app.storage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class WriteStoragePermission {

    /**
     * True when write access to external storage is granted. Otherwise it asks for it (the
     * rationale dialog, whose button requests it with code 123, or the request directly) and
     * returns false. context must be an Activity when the permission is missing.
     */
    public static boolean check(Context context) {
        // Runtime permissions only exist from API 23 (M); below that they are granted at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Asking for a permission needs an Activity. The cast is only reached when the permission
        // is missing.
        Activity activity = (Activity) context;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            // cancelable, title and message of the dialog
            AlertController.AlertParams params = dialog.P;
            params.mCancelable = true;
            params.mTitle = "Permission necessary";
            params.mMessage = "External storage permission is necessary";
            // The positive "yes" button's listener gets the same context the check was called
            // with.
            dialog.setPositiveButton(android.R.string.yes, new WriteStoragePermissionClick(context));
            dialog.create().show();
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    123);
        }
        // False while a dialog or request is pending. The user's answer does not come back through
        // this call.
        return false;
    }
}

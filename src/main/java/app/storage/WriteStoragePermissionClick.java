/*
 * Any button of the dialog it is attached to requests WRITE_EXTERNAL_STORAGE with request code
 * 123, because which is ignored. Context must be an Activity, or the cast throws
 * ClassCastException.
 */
package app.storage;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class WriteStoragePermissionClick implements DialogInterface.OnClickListener {
    public final Context context;

    public WriteStoragePermissionClick(Context context) {
        this.context = context;
    }

    @TargetApi(16)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
    }
}

/*
 * Shares a row's picture as an image. Both row listeners pass in the drawable their image view
 * shows at tap time. shareImage copies that bitmap into the device's MediaStore image collection
 * and sends the resulting content URI along with the shared footer text. A null package opens the
 * system chooser. A package name sends the intent straight to that app, but only after the package
 * manager confirms the app is installed. The permission check runs first and may start a request
 * instead of sharing, so the user taps again after granting.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import app.storage.WriteStoragePermission;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

/**
 * Shares the image currently shown in the row through the chooser.
 */
public class ShareImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final ImageAdapter.ImageHolder holder;

    public ShareImageClickListener(ImageAdapter a, ImageAdapter.ImageHolder h)
    {
        adapter = a;
        holder = h;
    }

    @Override
    public void onClick(View view) {
        // The drawable is read when the tap happens, so a reused holder shares what it displays
        // now, not what it showed when this listener was made.
        shareImage(adapter.context, holder.pictureView.getDrawable(), null);
    }

    /**
     * Inserts the drawable's bitmap into MediaStore and sends its content URI as image/jpeg with
     * shareFooter as text: to packageName only when given (a toast when it is not installed),
     * otherwise through the chooser. Nothing is shared while WriteStoragePermission.check(context)
     * is false. Assumes the drawable is a BitmapDrawable; a failure is printed.
     */
    public static void shareImage(Context context, Drawable drawable, String packageName) {
        try {
            if (!WriteStoragePermission.check(context)) {
                Toast.makeText(context, "Please give required permission", Toast.LENGTH_LONG).show();
                return;
            }
            Bitmap icon = ((BitmapDrawable) drawable).getBitmap();
            // Every share writes a new MediaStore entry titled "Title". The returned string is
            // parsed into the content URI that is sent.
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), icon, "Title", null);
            Uri screenshotUri = Uri.parse(path);

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/jpeg");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, ApplicationLoader.shareFooter);
            // The read grant lets the receiving app open the content URI.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            if (packageName == null) {
                context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                return;
            }
            // setPackage pins the intent to that one app. The lookup below only checks that the
            // package exists before starting the activity.
            sharingIntent.setPackage(packageName);
            try {
                // Throws NameNotFoundException when the package is absent.
                context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                context.startActivity(sharingIntent);
            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(context, "Whats App is not installed", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package app.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import app.storage.WriteStoragePermission;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * Saves the image currently shown in the row as a JPEG under Pictures/MarathiStatus, when
 * WriteStoragePermission.check(adapter.context) is true.
 */
public class SaveImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final ImageAdapter.ImageHolder holder;

    public SaveImageClickListener(ImageAdapter a, ImageAdapter.ImageHolder h)
    {
        adapter = a;
        holder = h;
    }

    @Override
    public void onClick(View view) {
        Drawable drawable = holder.pictureView.getDrawable() ;

        // Assumes the displayed drawable is a BitmapDrawable.
        Bitmap myBitmap = ((BitmapDrawable)drawable).getBitmap();

        if (WriteStoragePermission.check(adapter.context)) {
            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File file = new File(dirPath + "/MarathiStatus");// base path is the path where you want to store photos.
            file.mkdirs();
            String outFilePrefix = "Image-";
            String outFileSuffix = ".jpg";
            Random generator = new Random();
            int n = 10000;
            // The name takes a random number from 0 to 9999, e.g. 42 gives "Image-42.jpg". A name
            // that already exists steps on to the next number, so no earlier photo is replaced.
            n = generator.nextInt(n);
            String outFileName = outFilePrefix + n + outFileSuffix;
            File dest = new File(file, outFileName);
            while (dest.exists()) {
                dest = new File(file, outFilePrefix + ++n + outFileSuffix);
            }
            try (FileOutputStream out = new FileOutputStream(dest)) {
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // The scan makes the new file visible to other apps. Its callback counts the save and
            // says so.
            MediaScannerConnection.scanFile(adapter.context, new String[]{dest.toString()}, null, new ScanCompletedListener(adapter));
        }
    }
}

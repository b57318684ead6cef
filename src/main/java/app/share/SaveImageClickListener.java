package app.share;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import app.storage.WriteStoragePermission;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class SaveImageClickListener implements View.OnClickListener {
    public final MessageAdapter owner;
    public final MessageAdapter.ImageHolder holder;

    public SaveImageClickListener(MessageAdapter owner, MessageAdapter.ImageHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // liveImage must currently show a BitmapDrawable. A missing or different drawable makes
        // this line throw.
        Bitmap bitmap = ((BitmapDrawable) holder.liveImage.getDrawable()).getBitmap();
        // Nothing is saved unless WriteStoragePermission.check returns true.
        if (WriteStoragePermission.check(owner.context)) {
            String rootPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString();
            File myDir = new File(rootPath + "/TereSangYara");
            myDir.mkdirs();
            Random generator = new Random();
            int n = 10000;
            // Names draw Image-0.jpg to Image-9999.jpg; a name already taken steps on to the
            // next number, so no earlier file is replaced.
            n = generator.nextInt(n);
            String fname = "Image-" + n + ".jpg";
            File file = new File(myDir, fname);
            while (file.exists())
                file = new File(myDir, "Image-" + ++n + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90. If writing fails, the error is printed and nothing is
                // scanned.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            MediaScannerConnection.scanFile(owner.context, new String[]{
                            file.toString()}, null,
                    new ScanCompleteListener(owner));
        }
    }
}

/*
 * Loads pictures from the stub server into TargetImageView with the "ImageSpec_Small" spec and
 * checks the placeholder, the scaled size, the disk cache and rebinding. After the first load, the
 * single cache file is overwritten with a 10-pixel PNG. A second load of the same URL that shows
 * 10 pixels therefore proves the file was used instead of a new download. A view asked for one URL
 * and at once rebound to another must receive only the second picture, which an override of
 * setImageBitmap records.
 */
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.padmavati.newmarathidpstatus.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Pictures load into TargetImageView with a spec that ApplicationLoader registers. */
public class ImageLoadingTest extends AppTest {
    static final String FIRST = "https://api.example:8443/media/photo/1.png";
    static final String SECOND = "https://api.example:8443/media/photo/2.png";

    @Test
    public void picturesLoadOnceAndOnlyIntoTheViewStillBoundToThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int size = app.getResources().getDimensionPixelSize(R.dimen.image_small);
        // Any drawable works here; assertSame only needs the same instance back.
        Drawable placeholder = new ColorDrawable(0xff888888);

        // Placeholder first, then the 64-pixel picture scaled down to the spec's size.
        TargetImageView view = new TargetImageView(app);
        view.setPlaceholder(placeholder);
        view.loadImage(FIRST, "ImageSpec_Small");
        // Checked right after loadImage with no wait, so the placeholder is what shows while the
        // download runs.
        assertSame(placeholder, view.getDrawable());
        assertTrue(waitFor(() -> view.getDrawable() instanceof BitmapDrawable));
        Bitmap first = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Width and height both equal image_small, so the spec scales the picture to a square of
        // that dimension.
        assertEquals(size, first.getWidth());
        assertEquals(size, first.getHeight());

        // The downloaded file is the cache: a second ask shows what it holds, not a new download.
        File[] cached = app.getCacheDir().listFiles();
        // Exactly one file, so cached[0] is the first picture's entry; this relies on the cache
        // folder being empty when the test starts.
        assertEquals(1, cached.length);
        try (FileOutputStream out = new FileOutputStream(cached[0])) {
            // Overwriting the file with a 10-by-10 PNG marks it: a width of 10 later can only come
            // from this file.
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A view bound to the cached picture, then rebound to another, gets only the other one.
        List<Bitmap> shown = new ArrayList<>();
        TargetImageView rebound = new TargetImageView(app) {
            @Override
            public void setImageBitmap(Bitmap bitmap) {
                shown.add(bitmap);
                super.setImageBitmap(bitmap);
            }
        };
        TargetImageView again = new TargetImageView(app);
        // rebound asks for FIRST and is moved to SECOND before any result arrives, while again
        // asks for FIRST in between. A result for FIRST therefore exists that rebound no longer
        // wants.
        rebound.loadImage(FIRST, "ImageSpec_Small");
        again.loadImage(FIRST, "ImageSpec_Small");
        rebound.loadImage(SECOND, "ImageSpec_Small");
        // Two cache files show SECOND was downloaded; the wait also needs again's bitmap and at
        // least one bitmap shown by rebound.
        assertTrue(waitFor(() -> again.getDrawable() instanceof BitmapDrawable && !shown.isEmpty()
                && app.getCacheDir().listFiles().length == 2));
        assertEquals(10, ((BitmapDrawable) again.getDrawable()).getBitmap().getWidth());
        // A single call, and at the spec's size rather than 10, so the cached FIRST never reached
        // rebound.
        assertEquals(1, shown.size());
        assertEquals(size, shown.get(0).getWidth());
    }
}

/*
 * Wraps a decoded Bitmap for the ImageTarget callbacks. Only the bitmap is set here; uri, inUse
 * and useCount start as null, false and 0.
 */
package app.media.image;

import android.graphics.Bitmap;

/**
 * A decoded picture and its use by requests.
 */
public class BitmapEntry {
    public final Bitmap bitmap;
    public String uri;
    public boolean inUse;
    public int useCount;

    public BitmapEntry(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

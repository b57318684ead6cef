/*
 * Holds one pending image load: its URI, spec, file, the targets waiting for it and, once
 * attached, the bitmap entry. setBitmap moves the in-use mark from the previous entry to the new
 * one. isValid first prunes targets whose URI has changed, so a request stays valid while a target
 * still wants its URI or it is a prefetch. The claimed flag starts false.
 */
package app.image;

import android.text.TextUtils;

import app.media.image.BitmapEntry;
import app.media.image.ImageSpec;
import app.media.image.ImageTarget;
import app.media.image.target.UriTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImageRequest {
    public final File file;
    public final String uri;
    public final ImageSpec spec;
    /**
     * Starts at -1 until a size is assigned.
     */
    public long fileSize = -1;
    public BitmapEntry bitmap;
    public List<ImageTarget> targets;
    public final boolean prefetch;
    public AtomicBoolean claimed;

    public ImageRequest(ImageTarget target, String uri, ImageSpec spec, File file) {
        this.targets = new ArrayList<>(3);
        this.claimed = new AtomicBoolean(false);
        this.targets.add(target);
        this.uri = uri;
        this.spec = spec;
        this.file = file;
        this.prefetch = false;
    }

    public String cacheKey() {
        // The URI and spec key joined by "$"; for example, "a.png" with key "s" gives "a.png$s".
        return this.uri + "$" + this.spec.key;
    }

    public String buildKey() {
        return this.spec.keyBuilder.buildKey(this.uri, this.spec);
    }

    public void setBitmap(BitmapEntry bitmap) {
        // The old entry is released first, so passing the same entry again leaves it in use but
        // still adds one to useCount.
        if (this.bitmap != null) {
            this.bitmap.inUse = false;
        }

        this.bitmap = bitmap;
        if (this.bitmap != null) {
            bitmap.inUse = true;
            bitmap.useCount++;
            bitmap.uri = this.uri;
        }

    }

    // Drops targets that are no longer bound to this request's URI.
    public final void pruneTargets() {
        // Walks backwards so that removing an index never shifts entries that have not been
        // checked yet.
        for(int i = this.targets.size() - 1; i >= 0; --i) {
            // Casts each target to UriTarget, so any other target type throws ClassCastException
            // here.
            if (!TextUtils.equals(((UriTarget) this.targets.get(i)).uri, this.uri)) {
                this.targets.remove(i);
            }
        }

    }

    public boolean isPrefetchComplete() {
        return this.prefetch && this.targets.size() == 0;
    }

    public boolean isValid() {
        // Has a side effect: targets are pruned before they are counted.
        this.pruneTargets();
        return this.prefetch || this.targets.size() > 0;
    }

    @Override
    public String toString() {
        // Calls isValid, so printing a request also prunes its targets.
        return "ImageRequest{mUri='" + this.uri + '\'' + ", mSpec='" + this.spec + '\'' + ", mFile='" + this.file + '\'' + ", mFileSize=" + this.fileSize + ", mBitmap=" + this.bitmap + ", mTargets=" + this.targets.size() + ", mPrefetch=" + this.prefetch + ", isValid=" + this.isValid() + '}';
    }
}

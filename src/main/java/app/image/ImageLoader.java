/*
 * Loads remote pictures into UriTarget views through a file cache, and merges duplicate requests.
 * loadImage runs on the main thread. It names the cache file from a UUID of the spec's download
 * key, so equal keys always share one file. It then either joins a request already pending under
 * the same cache key or queues a RequestTask on the daemon pool. processRequest runs on that pool:
 * it downloads only when the file is absent, decodes to the spec's bounds, then posts a
 * PrefetchTask to the main looper. There, completeRequest drops the pending entry and delivers the
 * bitmap, so pending is only ever touched from the main thread.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.media.image.BitmapEntry;
import app.media.image.ImageSpec;
import app.media.image.target.UriTarget;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads pictures into targets: downloads each uri once into the cache dir (a worker thread runs
 * RequestTask), decodes it to the spec's size and hands it over on the main thread
 * (PrefetchTask) to the targets still bound to that uri. How a file is fetched is left to
 * download.
 */
public abstract class ImageLoader {
    private static final String TAG = "ImageLoader";

    public final Context context;
    /**
     * Specs by key. loadImage looks the spec up here, so a key must be registered before it is
     * used.
     */
    public final Map<String, ImageSpec> specs = new HashMap<>();
    // Requests in flight by cacheKey; touched on the main thread only.
    public final Map<String, ImageRequest> pending = new HashMap<>();
    /**
     * Results come back through this handler so that pending and the targets are only touched on
     * the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool gives one thread per concurrent request and reuses idle ones. Daemon threads
     * do not keep the process alive.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "image-loader");
            thread.setDaemon(true);
            return thread;
        }
    });

    protected ImageLoader(Context context) {
        // Only the application context is kept, so holding the loader does not hold an activity.
        this.context = context.getApplicationContext();
    }

    /** Fetches url into file; runs on a worker thread. */
    public abstract void download(String url, File file) throws IOException;

    /**
     * Binds target to uri and loads the picture with the spec registered under specKey. Call on
     * the main thread. A uri already in flight for that spec gets the target added instead.
     */
    public void loadImage(UriTarget target, String uri, String specKey) {
        // Binding first means a later loadImage on the same target rebinds it, and the result for
        // the older uri is then not delivered to it.
        target.uri = uri;
        // specKey must be registered in specs; a null spec makes the key-building line below fail.
        ImageSpec spec = specs.get(specKey);
        // nameUUIDFromBytes gives a name-based UUID of the key's bytes. The same key always maps
        // to the same file name across runs, and the name holds only hex digits and dashes.
        String name = UUID.nameUUIDFromBytes(spec.keyBuilder.buildKey(uri, spec).getBytes()).toString();
        ImageRequest request = new ImageRequest(target, uri, spec, new File(context.getCacheDir(), name));
        ImageRequest inFlight = pending.get(request.cacheKey());
        // For a duplicate, the pending request gains the target (once only) and no second task is
        // started.
        if (inFlight != null) {
            if (!inFlight.targets.contains(target)) {
                inFlight.targets.add(target);
            }
            return;
        }
        pending.put(request.cacheKey(), request);
        // prefetch is false here, so the worker both downloads and decodes.
        executor.execute(new RequestTask(this, request, false));
    }

    /**
     * Worker thread: downloads the file unless the cache has it, then (unless prefetch) decodes it
     * into request.bitmap; completeRequest follows on the main thread.
     */
    public static void processRequest(ImageLoader loader, ImageRequest request, boolean prefetch) {
        boolean downloaded = false;
        try {
            // An existing file in the cache dir skips the network. downloaded then stays false and
            // the log line says "from cache".
            if (!request.file.exists()) {
                loader.download(request.buildKey(), request.file);
                downloaded = true;
            }
            request.fileSize = request.file.length();
            if (!prefetch) {
                Bitmap bitmap = decode(request.file, request.spec);
                request.setBitmap(bitmap == null ? null : new BitmapEntry(bitmap));
            }
        } catch (Exception e) {
            // A failure is only logged. The task is still posted below, so the pending entry is
            // cleared and the uri can be requested again.
            Log.w(TAG, "Failed to load " + request.uri, e);
        }
        loader.handler.post(new PrefetchTask(loader, request, downloaded, prefetch));
    }

    /**
     * Main thread: hands the bitmap to each target still bound to the request's uri (isValid prunes
     * the others). downloaded says whether the file came from the network this time.
     */
    public static void completeRequest(ImageLoader loader, ImageRequest request, boolean downloaded, boolean prefetch) {
        // The entry is removed before the checks, so failed and prefetch requests also free their
        // cache key.
        loader.pending.remove(request.cacheKey());
        Log.d(TAG, (downloaded ? "downloaded " : "from cache ") + request.uri);
        // A prefetch only warms the file cache. A null bitmap means the download or the decode
        // failed, and no target is called.
        if (prefetch || request.bitmap == null || !request.isValid()) {
            return;
        }
        for (int i = 0; i < request.targets.size(); i++) {
            request.targets.get(i).onBitmapLoaded(request.bitmap);
        }
    }

    // Decodes the file's bytes sampled down by powers of two, then scaled to fit within the spec's size.
    private static Bitmap decode(File file, ImageSpec spec) throws IOException {
        // The whole file is read once and used for both the bounds pass and the pixel pass.
        byte[] data = Files.readAllBytes(file.toPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = 1;
        // Both sides must still exceed the spec after another halving. Example: 4000x3000 into
        // 500x500. Size 1 gives 2000/1500 > 500, so size becomes 2. Size 2 gives 1000/750 > 500,
        // so size becomes 4. Size 4 gives 4000/8 = 500, which is not > 500, so the loop stops at 4
        // and the picture decodes to about 1000x750.
        while (options.outWidth / (options.inSampleSize * 2) > spec.width
                && options.outHeight / (options.inSampleSize * 2) > spec.height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return null;
        }
        // Continuing the example, 1000x750 into 500x500 gives min(0.5, 0.667) = 0.5, so the result
        // is 500x375. A scale of 1 or more returns the bitmap as it is, so pictures are never
        // enlarged.
        float scale = Math.min((float) spec.width / bitmap.getWidth(), (float) spec.height / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        // Math.max(1, ...) keeps each side at least one pixel for very long or very tall pictures.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}

/*
 * Callback for a finished load. ImageLoader calls it from completeRequest on the main looper.
 */
package app.media.image;

/**
 * Receives a loaded picture, on the main thread.
 */
public interface ImageTarget {
    void onBitmapLoaded(BitmapEntry bitmap);
}

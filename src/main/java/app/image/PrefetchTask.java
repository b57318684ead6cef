/*
 * A Runnable that defers ImageLoader.completeRequest, passing the loader, request and both flags
 * fixed at construction, so that completion can be queued and run later.
 */
package app.image;

public class PrefetchTask implements Runnable {
    public final ImageLoader loader;
    public final ImageRequest request;
    public final boolean flag;
    public final boolean prefetch;

    public PrefetchTask(ImageLoader loader, ImageRequest request, boolean flag, boolean prefetch) {
        this.loader = loader;
        this.request = request;
        this.flag = flag;
        this.prefetch = prefetch;
    }

    @Override
    public void run() {
        ImageLoader.completeRequest(this.loader, this.request, this.flag, this.prefetch);
    }
}

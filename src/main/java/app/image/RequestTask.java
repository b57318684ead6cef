/*
 * A Runnable that, when run, passes its loader, request and flag to ImageLoader.processRequest, so
 * that processing can be queued as a task.
 */
package app.image;

public class RequestTask implements Runnable {
    public final ImageLoader loader;
    public final ImageRequest request;
    public final boolean flag;

    public RequestTask(ImageLoader loader, ImageRequest request, boolean flag) {
        this.loader = loader;
        this.request = request;
        this.flag = flag;
    }

    @Override
    public void run() {
        ImageLoader.processRequest(this.loader, this.request, this.flag);
    }
}

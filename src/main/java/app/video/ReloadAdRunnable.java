/*
 * Tells the fragment's video adapter that its whole data set changed, so every row rebinds.
 */
package app.video;

public class ReloadAdRunnable implements Runnable {

    public final VideoListFragment fragment;

    public ReloadAdRunnable(VideoListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoListFragment.getAdapter(fragment).notifyDataSetChanged();
    }
}

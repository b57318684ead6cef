/*
 * On a pull to refresh, empties the static item list and redraws the now empty adapter so old rows
 * vanish at once. It then requests videos with a last id of 0.
 */
package app.video;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final VideoListFragment fragment;

    public VideoRefreshListener(VideoListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        VideoListFragment.items.clear();
        VideoListFragment.getAdapter(fragment).notifyDataSetChanged();
        VideoListFragment.loadVideos(fragment, 0L);
    }
}

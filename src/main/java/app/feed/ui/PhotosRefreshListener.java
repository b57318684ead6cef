package app.feed.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PhotosRefreshListener implements SwipeRefreshLayout.b_2 {

    public final PhotosFragment fragment;

    public PhotosRefreshListener(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        PhotosFragment.getItems(fragment).clear();
        // notify the adapter's observers that the data changed
        fragment.adapter.a.a();
        PhotosFragment.keepPage(fragment, 1);
        // Refetches from top id 0. This is skipped if noMoreData is already set, since
        // loadFeedPage checks it.
        fragment.loadFeedPage(0);
    }
}

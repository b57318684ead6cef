package app.feed.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PhotosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final PhotosFragment fragment;

    public PhotosRefreshListener(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        PhotosFragment.getItems(fragment).clear();
        // notify the adapter's observers that the data changed
        fragment.adapter.mObservable.notifyChanged();
        PhotosFragment.keepPage(fragment, 1);
        // Refetches from top id 0 and pages on again, even after an earlier end of the list.
        fragment.noMoreData = false;
        fragment.loadFeedPage(0);
    }
}

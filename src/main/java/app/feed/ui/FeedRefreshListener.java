/*
 * On a pull-to-refresh, empties the LiveFragment feed and notifies its adapter. It then resets
 * page to 1, clears the end-of-data flag and refetches through refreshFeed from top id 0.
 */
package app.feed.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final LiveFragment fragment;

    public FeedRefreshListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        LiveFragment.getItems(fragment).clear();
        // notify the adapter's observers that the data changed
        LiveFragment.getAdapter(fragment).mObservable.notifyChanged();
        LiveFragment.setPageIndex(fragment, 1);
        fragment.noMoreData = false;
        LiveFragment.refreshFeedFrom(fragment, 0);
    }
}

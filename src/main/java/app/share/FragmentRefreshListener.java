/*
 * Swipe-to-refresh handler for a TopicListFragment. It clears the fragment's messages, redraws the
 * empty list, sets the page back to 1 and fetches again with id 0.
 */
package app.share;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final TopicListFragment activity;

    public FragmentRefreshListener(TopicListFragment activity) {this.activity = activity;}

    @Override
    public void onRefresh() {
        TopicListFragment.getMessages(activity).clear();
        activity.messageAdapter.mObservable.notifyChanged();
        TopicListFragment.setPage(activity,1);
        TopicListFragment.fetchMessagesFor(activity, 0L);
    }
}

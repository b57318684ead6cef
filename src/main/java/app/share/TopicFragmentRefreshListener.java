/*
 * Swipe refresh for the topic grid. It reloads only when no topics are held; when topics exist, it
 * stops the spinner without fetching.
 */
package app.share;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TopicFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final TopicCategoryFragment fragment;

    public TopicFragmentRefreshListener(TopicCategoryFragment fragment) {this.fragment = fragment;}

    @Override
    public void onRefresh() {
        if(TopicListFragment.topics.size() == 0) {
            TopicCategoryFragment.restartLoad(fragment);
        } else {
            // No fetch runs on this path, so no result will hide the spinner; it is stopped here
            // instead.
            TopicCategoryFragment.getRefreshLayout(fragment).setRefreshing(false);

        }
    }
}

package app.share;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TopicFragmentRefreshListener implements SwipeRefreshLayout.b_2 {

    public final TopicCategoryFragment fragment;

    public TopicFragmentRefreshListener(TopicCategoryFragment fragment) {this.fragment = fragment;}

    /**
     * Reloads only when no topics are loaded. Otherwise it just stops the spinner.
     */
    @Override
    public void a() {
        if(TopicListFragment.topics.size() == 0) {
            TopicCategoryFragment.restartLoad(fragment);
        } else {
            TopicCategoryFragment.getRefreshLayout(fragment).setRefreshing(false);

        }
    }
}

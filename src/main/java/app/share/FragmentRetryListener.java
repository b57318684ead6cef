/*
 * Load-more click handler. It shows "Loading..." on the fragment's button, then fetches messages
 * with getLastItemId, leaving the current list in place.
 */
package app.share;

import android.view.View;

public class FragmentRetryListener implements View.OnClickListener {

    public final TopicListFragment activity;

    public FragmentRetryListener(TopicListFragment activity) {this.activity = activity;}

    @Override
    public void onClick(View v){
        TopicListFragment.getLoadMoreButton(activity).setText("Loading...");
        TopicListFragment.fetchMessagesFor(activity,TopicListFragment.getLastItemId(activity));
    }
}

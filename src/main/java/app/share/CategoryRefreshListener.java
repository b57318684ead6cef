/*
 * Swipe-to-refresh handler that empties the activity's message list, redraws it, resets the page
 * to 1 and clears endReached, then fetches again with id 0.
 */
package app.share;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellara.newmarathidpstatus.TopicCategory.CategoryMessageActivity;

public class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CategoryMessageActivity activity;

    public CategoryRefreshListener(CategoryMessageActivity activity) {this.activity = activity;}

    @Override
    public void onRefresh() {
        CategoryMessageActivity.getMessages(activity).clear();
        activity.adapter.mObservable.notifyChanged();
        // Resetting the page makes the native-ad slots (page × 6) count again from the start of
        // the new list.
        CategoryMessageActivity.setPage(activity,1);
        activity.endReached = false;
        CategoryMessageActivity.fetchMessagesFor(activity, 0L);
    }
}

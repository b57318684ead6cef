/*
 * Holds a CategoryMessageActivity so that a deferred task can make its adapter rebind every row.
 * run() touches no other state.
 */
package app.share;

import com.ellara.newmarathidpstatus.TopicCategory.CategoryMessageActivity;

public class CategoryRefreshRunnable implements Runnable {
    public final CategoryMessageActivity activity;

    public CategoryRefreshRunnable(CategoryMessageActivity activity) {this.activity = activity;}

    /**
     * Runs adapter.mObservable.notifyChanged() for the activity's adapter when posted.
     */
    @Override
    public void run() {
        activity.adapter.mObservable.notifyChanged();
    }
}

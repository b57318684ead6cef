/*
 * Click handler for the load-more button. It relabels the button "Loading..." and fetches messages
 * for the activity with its last id, leaving the list already shown in place.
 */
package app.share;

import android.view.View;

import com.ellara.newmarathidpstatus.TopicCategory.CategoryMessageActivity;

public class CategoryRetryListener implements View.OnClickListener {

    public final CategoryMessageActivity activity;

    public CategoryRetryListener(CategoryMessageActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v){
        CategoryMessageActivity.getLoadMoreButton(activity).setText("Loading...");
        CategoryMessageActivity.fetchMessagesFor(activity,CategoryMessageActivity.getLastId(activity));
    }
}

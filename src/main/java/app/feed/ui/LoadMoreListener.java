/*
 * A Load more tap fetches the LiveFragment page for the top id stored by onRequestStart and
 * relabels the button until onMessagesLoaded resets it.
 */
package app.feed.ui;

import android.view.View;

public class LoadMoreListener implements View.OnClickListener {

    public final LiveFragment fragment;

    public LoadMoreListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadFeedPage(LiveFragment.getTopId(fragment));
        LiveFragment.getLoadMoreButton(fragment).setText("लोड होत आहे...");
    }
}

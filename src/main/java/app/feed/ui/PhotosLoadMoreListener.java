/*
 * A Load more tap requests the PhotosFragment page at its stored top id and relabels the button
 * until onMessagesLoaded resets it.
 */
package app.feed.ui;

import android.view.View;

public class PhotosLoadMoreListener implements View.OnClickListener {

    public final PhotosFragment fragment;

    public PhotosLoadMoreListener(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadFeedPage(PhotosFragment.getTopId(fragment));
        PhotosFragment.getLoadMoreButton(fragment).setText("लोड होत आहे...");
    }
}

/*
 * Handles the video list's load-more button. It relabels the button and asks the fragment for
 * videos after the stored last id, which VideoFeedAdapter records when it binds the last row.
 */
package app.video;

import android.view.View;

public class LoadMoreClickListener implements  View.OnClickListener {

    public final VideoListFragment fragment;

    public LoadMoreClickListener(VideoListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VideoListFragment.getLoadingButton(fragment).setText("Loading...");
        VideoListFragment.loadVideos(fragment, VideoListFragment.getLastId(fragment));
    }
}

/*
 * Fragment that shows a two-column grid of videos taken from a static item list shared by every
 * instance. loadVideos starts a VideoListTask, and its success and error callbacks both end in
 * addVideos. addVideos turns each JSON entry into a VideoItem, appends it to that list, clears the
 * loading indicators and posts ReloadAdRunnable. Because the list is static, a re-created fragment
 * that already has items skips the first request.
 */
package app.video;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends Fragment implements VideoFeedAdapter.LoadMoreListener, VideoListTask.ResultListener {

    // shared across fragment instances, so loaded videos survive re-creation
    public static List<Object> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public VideoFeedAdapter adapter;
    public long lastId;
    // the id after which the latest request asked for videos (0 for the newest)
    public long requestedId = -1;
    public ProgressBar progressView;
    public TextView loadingTextView;
    public Button loadingButton;

    public AdView adView;

    public SwipeRefreshLayout swipeRefresh;

    public ProgressBar downloadProgress;
    public TextView downloadTextView;
    public RelativeLayout progressBackground;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.video_fragment, container, false);

        // These views must exist in video_fragment, because each is used right away; a missing id
        // would cause a NullPointerException here in onCreateView.
        this.progressView = (ProgressBar) v.findViewById(R.id.progrssView);
        this.loadingTextView = (TextView) v.findViewById(R.id.loadingTextView);
        this.loadingButton = (Button) v.findViewById(R.id.loadingButton);

        progressView.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);

        downloadProgress = v.findViewById(R.id.downloadProgress);
        downloadTextView = v.findViewById(R.id.downlaodTextView);
        progressBackground = v.findViewById(R.id.progressBackground);
        downloadTextView.setVisibility(View.GONE);
        downloadProgress.setVisibility(View.GONE);
        progressBackground.setVisibility(View.GONE);
        // use a two-column grid layout manager
        recyclerView.setHasFixedSize(true);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new VideoRefreshListener(this));

        // With an empty shared list, the first page (id 0) is requested and the spinner is shown;
        // otherwise the earlier items are reused and no request is made.
        if (items.size() == 0) {
            loadVideos(0);
            progressView.setVisibility(View.VISIBLE);
            loadingTextView.setVisibility(View.VISIBLE);
        }
        else {
            progressView.setVisibility(View.GONE);
            loadingTextView.setVisibility(View.GONE);
        }

        loadingButton.setOnClickListener(new LoadMoreClickListener(this));

        // create an adapter
        adapter = new VideoFeedAdapter(items, getActivity(), recyclerView);
        // The adapter gets the same static list, so items that addVideos appends are in the list
        // it was given; load-more calls come back to this fragment.
        adapter.loadMoreListener = this;
        recyclerView.setAdapter(adapter);

        // The ad view is only looked up and loaded when a network is available, so adView can stay
        // null; onPause and onResume check for that.
        if (ApplicationLoader.isNetworkAvailable()) {

            adView = (AdView) v.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

            adView.setAdListener(new NativeAdListener(this, adRequest));
        }

        return v;
    }

    /**
     * Records the requested id before the task starts; if creating or starting the task throws,
     * the exception is printed and no request goes out.
     */
    public final void loadVideos(long id) {
        requestedId = id;
        try {
            VideoListTask task = new VideoListTask(getActivity(), id);
            task.listener = this;
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        mCalled = true;
    }

    @Override
    public void onResume() {
        mCalled = true;
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * These static accessors give other classes the fragment's adapter, loading button, lastId, ad
     * view and loadVideos from a fragment reference.
     */
    public static VideoFeedAdapter getAdapter(VideoListFragment fragment) {
        return fragment.adapter;
    }

    public static void loadVideos(VideoListFragment fragment, long id) {
        fragment.loadVideos(id);
    }

    public static Button getLoadingButton(VideoListFragment fragment) {
        return fragment.loadingButton;
    }

    public static long getLastId(VideoListFragment fragment) {
        return fragment.lastId;
    }

    public static AdView getAdView(VideoListFragment fragment) {
        return fragment.adView;
    }

    /**
     * Called for successful pages and for errors alike; the empty array sent on an error only
     * clears the loading state.
     */
    public void addVideos(JSONArray array) {
        try {
            progressView.setVisibility(View.GONE);
            loadingTextView.setVisibility(View.GONE);

            loadingButton.setVisibility(View.GONE);
            loadingButton.setText("Load more");

            swipeRefresh.setRefreshing(false);

            int i = 0;
            while (i < array.length()) {
                JSONObject json = array.getJSONObject(i);
                // Spaces in the URL become %20, so "my clip.mp4" becomes "my%20clip.mp4"; other
                // characters are left as they are.
                String url = json.getString("url").replace(" ", "%20");
                VideoItem item = new VideoItem(json.getLong("id"),
                        url, json.getString("image"));
                // Items are added in response order; a JSONException partway through keeps the
                // entries already added and skips the rest.
                items.add(item);
                i++;
            }

            // getActivity() returns null once the fragment is detached, so ReloadAdRunnable is
            // only posted while the fragment is attached.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new ReloadAdRunnable(this));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

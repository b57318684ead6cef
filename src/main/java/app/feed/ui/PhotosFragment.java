/*
 * Shows image posts in a two-column staggered grid fed by MessageFetchTask, whose fourth argument
 * is 2, with results arriving in onMessagesLoaded. The ImageAdapter's callbacks page the grid:
 * onImageRequestStart stores the top id and shows Load more, and onImageRequestCancel fetches the
 * next page. PhotosRefreshListener and PhotosLoadMoreListener reach the fragment's state through
 * its static accessors. A banner AdView is reloaded by PhotosAdListener and paused, resumed and
 * destroyed with the fragment. Unlike LiveFragment, it keeps no offline copy and places no native
 * ads.
 */
package app.feed.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

import app.adapters.ImageAdapter;
import app.messages.MessageFetchTask;

import java.util.ArrayList;

public class PhotosFragment extends Fragment implements MessageFetchTask.OnMessagesLoadedListener, ImageAdapter.ImageRequestListener {

    /**
     * Last top id from onImageRequestStart; PhotosLoadMoreListener fetches from it.
     */
    public long topId;

    public RecyclerView recyclerView;

    public AdView adView;

    public Button loadMoreButton;

    /**
     * Kept across view recreation and cleared by PhotosRefreshListener; the ImageAdapter is built
     * on this same list.
     */
    public ArrayList<Object> items = new ArrayList<>();

    public ImageAdapter adapter;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Set when an empty page arrives for a non-empty grid; loadFeedPage then does nothing until
     * PhotosRefreshListener clears it.
     */
    public boolean noMoreData = false;

    public MessageFetchTask feedLoader;
    public TextView loadingText;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_photos, container, false);

        recyclerView = view.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
       StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        progressBar = view.findViewById(R.id.progressBar);

        loadingText = view.findViewById(R.id.loadingTextView);

        loadMoreButton = view.findViewById(R.id.loadMoreButton);
        loadMoreButton.setOnClickListener(new PhotosLoadMoreListener(this));


        swipeRefresh = view.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new PhotosRefreshListener(this));


        // Items from an earlier view are kept and no fetch starts; with no items, a first page is
        // fetched from top id 0 when online.
        if (items.size() > 0) {

            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);

        } else {

            if (ApplicationLoader.isNetworkAvailable()) {

                feedLoader = new MessageFetchTask(getActivity(), 0, 0, 2,null);
                feedLoader.listener = this;
                feedLoader.execute();

                progressBar.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);

                progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
            } else {
                // Offline there is no saved copy to fall back on, so the grid stays empty and only
                // the toast appears.
                Toast.makeText(getActivity(), "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            }
        }

        // Create an adapter with images data to attach.
        adapter = new ImageAdapter(getActivity(),items,recyclerView);
        // onMessagesLoaded writes through this adapter, so it must exist before any fetch result
        // is delivered.
        adapter.requestListener = this;
        recyclerView.setAdapter(adapter);
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // PhotosAdListener reuses this same request for its retries.
        adView.setAdListener(new PhotosAdListener(this, adRequest));

        return view;
    }

    @Override
    public void onMessagesLoaded(ArrayList<Object> items) {
        Log.e("e","Got Response in Fragmant");
        swipeRefresh.setRefreshing(false);
        loadMoreButton.setText("आजून लोड करा");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }
        // A failed request hands in no page (null): there is nothing to add, and Load more stays
        // as it was, to ask for that page again.
        if (items == null) {
            return;
        }
        // Hidden only once a page has arrived; the adapter's onImageRequestStart shows it again.
        loadMoreButton.setVisibility(View.GONE);
        // Both branches add each item the same way. Only a later page sets noMoreData when empty,
        // so 0 items into an empty grid leaves noMoreData false.
        if (this.items.size()==0) {
            for (int i = 0; i<items.size(); i++) {
                Object item = items.get(i);
                adapter.addItem(1, item);
            }
        } else {
            for (int i = 0; i<items.size(); i++) {
                Object item = items.get(i);
                adapter.addItem(1, item);
            }
            if (items.size() == 0) {
                noMoreData = true;
            }
        }
        // notify the adapter's observers that the data changed
        adapter.mObservable.notifyChanged();
    }
    @Override
    public void onImageRequestStart(long maxTopId,boolean resume) {
        this.topId=maxTopId;
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onImageRequestCancel(long nextId) {
        loadFeedPage(nextId);
    }


    /**
     * Starts a fetch for lastTopId with page argument 0 and fourth argument 2, unless noMoreData
     * is set. The listener is attached before execute so results reach onMessagesLoaded.
     */
    public void loadFeedPage(long lastTopId) {
        try {
            if(noMoreData==false) {
                feedLoader = new MessageFetchTask(getActivity(),lastTopId,0,2,null);
                feedLoader.listener = this;
                feedLoader.execute();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        // marks the lifecycle callback as called
        mCalled = true;
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // marks the lifecycle callback as called
        mCalled = true;
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Static accessors for the listener classes in this package.
     */
    public static AdView getAdView(PhotosFragment fragment) {
        return fragment.adView;
    }

    /**
     * Returns i unchanged and writes nothing to the fragment, which has no page counter.
     */
    public static int keepPage(PhotosFragment fragment, int i) {
        return i;
    }

    public static long getTopId(PhotosFragment fragment) {
        return fragment.topId;
    }

    public static Button getLoadMoreButton(PhotosFragment fragment) {
        return fragment.loadMoreButton;
    }

    public static ArrayList getItems(PhotosFragment fragment) {
        return fragment.items;
    }
}

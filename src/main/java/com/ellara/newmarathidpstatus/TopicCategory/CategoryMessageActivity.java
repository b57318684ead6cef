/*
 * Lists the messages of one category, taken from the "category" int extra, in a vertical
 * RecyclerView and loads them in batches through CategoryFetcher. onCreate wires the views and
 * fetches with id 0. The adapter then calls onLastItem, which can show the load-more button, or
 * onNearEnd, which fetches again keyed by that message id. onResult parses each JSON reply into
 * ImageItem objects, appends them to the list the adapter shares, requests native ads along the
 * way and runs CategoryRefreshRunnable on the UI thread. The endReached flag stops further
 * fetching once a short batch arrives.
 */
package com.ellara.newmarathidpstatus.TopicCategory;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.share.CategoryAdFailListener;
import app.share.CategoryAdListener;
import app.share.CategoryFetcher;
import app.share.CategoryNativeAdListener;
import app.share.CategoryRefreshListener;
import app.share.CategoryRefreshRunnable;
import app.share.CategoryRetryListener;
import app.share.ImageItem;
import app.share.MessageAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.internal.ads.AdClient;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.NativeAdListenerWrapper;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.internal.Preconditions;
import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryMessageActivity extends AppCompatActivity
        implements CategoryFetcher.ResultListener, MessageAdapter.PagingListener {
    /**
     * loadType, 2 unless changed, is sent with the category id on each fetch; page changes only
     * through the static page helpers.
     */
    public int category, loadType = 2, page = 1;
    public MessageAdapter adapter;
    public ProgressBar progressBar;
    public AdView adView;
    public RecyclerView recyclerView;
    /**
     * Declared with Object elements so entries other than ImageItem can share it; the adapter is
     * handed this same instance.
     */
    public ArrayList<Object> messages = new ArrayList<>();
    public TextView loadingText;
    public Button loadMoreButton;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set when a batch has fewer than 10 entries; while it is true, fetchMessages does nothing and
     * onLastItem keeps the load-more button hidden.
     */
    public boolean endReached = false;
    public long lastId;

    @Override
    public void onResult(String response) {
        try {
            // The indicators and button are reset before parsing, so they are hidden even when the
            // reply is null or unparseable.
            loadingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            loadMoreButton.setVisibility(View.GONE);
            loadMoreButton.setText("Load more");
            swipeRefresh.setRefreshing(false);
            // A null response leaves the list unchanged and posts no refresh.
            if (response != null) {
                JSONObject object = new JSONObject(response);
                // Only status 0 adds items; any other status still posts the refresh below.
                if (object.getInt("status") == 0) {
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject msg = array.getJSONObject(i);
                        ImageItem imageItem = new ImageItem();
                        imageItem.id = msg.getInt("id");
                        imageItem.imageId = msg.getInt("category");
                        imageItem.name = msg.getString("message");
                        imageItem.count = msg.getInt("type");
                        imageItem.path = msg.getString("url");
                        messages.add(imageItem);

                        // Every sixth entry, once enough messages are loaded, request a native ad
                        if (i % 6 == 0) {
                            // Example with an empty list and a batch of 10: at i = 0 the list
                            // holds 1 item, so no ad is requested; at i = 6 it holds 7, so one ad
                            // is requested. On later batches i = 0 also requests one, since the
                            // list already has at least 6 items.
                            if (messages.size() >= 6) {
                                loadNativeAd();
                            }
                        }
                    }
                    // A short batch is taken as the last one, so 7 items set the flag. A final
                    // batch of exactly 10 leaves it clear, and the end is detected only when the
                    // next fetch returns fewer.
                    if (array.length() < 10) {
                        endReached = true;
                    }
                }
                runOnUiThread(new CategoryRefreshRunnable(this));
            }

        } catch (Exception e) {
            // A malformed entry or missing key ends the batch here: items added before it stay in
            // the list, but no refresh is posted.
            e.printStackTrace();
        }
    }

    /**
     * Builds an AdLoader for the advance_native_sms unit that delivers unified native ads to
     * CategoryNativeAdListener and ad events to CategoryAdFailListener, then sends one request.
     * Each builder step catches its own RemoteException and only logs it, so one failing step does
     * not stop the later ones.
     */
    public final void loadNativeAd() {
        try {
            String adUnitId = getString(R.string.advance_native_sms);
            AppCompatActivity activity = this;
            Preconditions.checkNotNull(activity, "context cannot be null");
            AdLoaderBuilder builder = AdClient.instance.factory.newAdLoaderBuilder(activity, adUnitId, new AdapterCreator());
            CategoryNativeAdListener nativeAdListener = new CategoryNativeAdListener(this);
            try {
                builder.forUnifiedNativeAd(new NativeAdListenerWrapper(nativeAdListener));
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to add google native ad listener", e);
            }
            CategoryAdFailListener adListener = new CategoryAdFailListener(this);
            try {
                builder.withAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to set AdListener.", e);
            }
            NativeAdOptions options = new NativeAdOptions.Builder().build();
            try {
                builder.withNativeAdOptions(new NativeAdOptionsParcel(options));
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to specify native ad options", e);
            }
            AdLoader tempAdLoader = null;
            try {
                tempAdLoader = new AdLoader(this, builder.build());
            } catch (RemoteException e) {
                Log.e("Ads", "Failed to build AdLoader.", e);
            }
            tempAdLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_message);
        recyclerView = findViewById(R.id.recyclerView);
        // Without the extra, category 0 is requested.
        category = getIntent().getIntExtra("category", 0);
        progressBar = findViewById(R.id.progrssView);
        loadingText = findViewById(R.id.loadingTextView);
        loadMoreButton = findViewById(R.id.loadingButton);
        // Tints the spinner red by multiplying its drawable with opaque red.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFFFF0000, PorterDuff.Mode.MULTIPLY);
        swipeRefresh = findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new CategoryRefreshListener(this));
        loadMoreButton.setOnClickListener(new CategoryRetryListener(this));
        // The first fetch uses id 0; the spinner and loading text stay up until onResult or the
        // offline branch of fetchMessages hides them.
        if (messages.size() == 0) {
            fetchMessages(0);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(messages, this, recyclerView, false);
        // Registering this activity as the listener is what drives paging through onLastItem and
        // onNearEnd.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        // The banner is loaded only if the network is up at this point; otherwise adView stays
        // null, and getAdView returns null.
        if (ApplicationLoader.isNetworkAvailable()) {
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new CategoryAdListener(this, adRequest));
        }
    }


    @Override
    public void onLastItem(long messageId) {
        // The id is kept for getLastId; the button appears only while more batches may exist.
        lastId = messageId;
        if (!endReached)
            loadMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResultWithFlag(String response, boolean isAsset) {

    }

    @Override
    public void onNearEnd(long messageId) {
        fetchMessages(messageId);
    }

    /**
     * While endReached is set this does nothing. Offline, it shows a toast and clears every
     * loading indicator instead. The activity passed to the fetcher implements its ResultListener,
     * whose onResult parses the reply.
     */
    public final void fetchMessages(long id) {
        try {
            if (ApplicationLoader.isNetworkAvailable()) {
                if (!endReached) {
                    CategoryFetcher fetcher = new CategoryFetcher(this, this);
                    fetcher.fetchCategoryMessages(loadType, category, id);
                }
            } else {
                Toast.makeText(this, "Check your internet connectivity", Toast.LENGTH_LONG).show();
                loadingText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is skipped when ApplicationLoader reports one already shown; the
        // activity finishes either way.
        if (!ApplicationLoader.interstitialShown)
            ApplicationLoader.showInterstitial();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        endReached = false;
    }

    public static void loadNativeAdFor(CategoryMessageActivity activity) {
        activity.loadNativeAd();
    }

    public static AdView getAdView(CategoryMessageActivity activity) {
        return activity.adView;
    }

    public static int getPage(CategoryMessageActivity activity) {
        return activity.page;
    }

    public static int setPage(CategoryMessageActivity activity, int page) {
        activity.page = page;
        // Returns the value just stored, not the previous one.
        return page;
    }

    public static int nextPage(CategoryMessageActivity activity) {
        // Post-increment: with page at 1 this returns 1 and leaves page at 2.
        return activity.page++;
    }

    public static ArrayList getMessages(CategoryMessageActivity activity) {
        return activity.messages;
    }

    public static void fetchMessagesFor(CategoryMessageActivity activity, long id) {
        activity.fetchMessages(id);
    }

    public static Button getLoadMoreButton(CategoryMessageActivity activity) {
        return activity.loadMoreButton;
    }

    public static long getLastId(CategoryMessageActivity activity) {
        return activity.lastId;
    }
}

/*
 * Shows a paged list of image messages for category type 2, together with a banner ad, native ads
 * and a sorted topic list. onCreateView wires the views, then starts the first message fetch and a
 * topic fetch. Results come back through onResult, which appends message pages to messages, and
 * onResultWithFlag, which stores topics in the static topics list. MessageAdapter drives paging:
 * onNearEnd fetches the next page at once, while onLastItem shows a load-more button that fetches
 * the page after lastItemId. The static helpers let other classes reach the fragment's fields and
 * methods.
 */
package app.share;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.ads.AdClient;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.NativeAdListenerWrapper;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicListFragment extends Fragment implements CategoryFetcher.ResultListener, MessageAdapter.PagingListener{

    public RecyclerView recyclerView;
    public MessageAdapter messageAdapter;

    /**
     * Passed as the type to both fetchCategory and fetchCategoryMessages, so topics and messages
     * come from the same category type.
     */
    public int requestType = 2;
    public ProgressBar progressBar;
    public TextView loadingText;
    public Button loadMoreButton;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Lives on the fragment rather than on the view, so loaded rows survive view recreation.
     * onResult appends to it and the swipe refresh clears it.
     */
    public ArrayList<Object> messages = new ArrayList<>();
    public int page = 1;
    /**
     * The last id reported by onLastItem; the load-more button fetches the page after it.
     */
    public long lastItemId;

    public AdView adView;
    /**
     * Static, so one topic list is shared by every instance of this fragment. onResultWithFlag
     * clears and refills it.
     */
    public static ArrayList<TopicItem> topics = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.topic_list_fragment, container, false);

        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar)view.findViewById(R.id.progrssView);
        loadingText = (TextView)view.findViewById(R.id.loadingTextView);
        loadMoreButton = (Button)view.findViewById(R.id.loadingButton);

        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swiperefresh);

        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The list is cleared before fetching from 0 because onResult appends.
                        // Without the clear, the first page would be added again after the old
                        // rows.
                        messages.clear();
                        messageAdapter.notifyDataSetChanged();
                        fetchMessages(0);
                    }
                }
        );

        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // onResult puts the label back to "Load more" when the page arrives.
                loadMoreButton.setText("Loading...");
                fetchMessages(lastItemId);
            }
        });

        // A recreated view that already has rows shows them without sending a new request.
        if(messages.size() == 0) {
            fetchMessages(0);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
        }else{
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created after the first fetch has started, and both onResult and
        // onResultWithFlag call messageAdapter.notifyDataSetChanged().
        messageAdapter = new MessageAdapter(messages, getActivity(), recyclerView, true);
        // Makes this fragment receive onNearEnd and onLastItem from the adapter.
        messageAdapter.listener = TopicListFragment.this;
        recyclerView.setAdapter(messageAdapter);

        // Load an ad into the AdMob banner view.
        if(ApplicationLoader.isNetworkAvailable()) {
            // Without a network, adView stays unset and getAdView returns null.
            adView = (AdView) view.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new FragmentAdListener(this,adRequest));
        }

        // Topics load again on every view creation, unlike messages. The topic JSON is expected in
        // onResultWithFlag with flag true.
        new CategoryFetcher(getActivity(), this).fetchCategory(requestType);

        return view;
    }

    /**
     * Builds a native ad loader for the ad unit in R.string.advance_native_sms and requests one
     * ad. Loaded ads go to FragmentNativeAdListener and failures to FragmentAdFailListener. Each
     * builder step catches its own RemoteException, so a failed step is logged and the later steps
     * still run. The outer catch prints any other exception, so nothing is thrown into onResult,
     * which calls this from its parsing loop.
     */
    public final void loadNativeAd(){
        try {
            FragmentActivity activity = getActivity();
            String adUnitId = getResources().getString(R.string.advance_native_sms);
            // A null activity fails here with the given message, and the outer catch prints it.
            Preconditions.checkNotNull(activity, "context cannot be null");
            AdLoaderBuilder builder = AdClient.instance.factory.newAdLoaderBuilder(activity, adUnitId, new AdapterCreator());

            FragmentNativeAdListener nativeAdListener = new FragmentNativeAdListener(this);
            try {
                builder.forUnifiedNativeAd(new NativeAdListenerWrapper(nativeAdListener));
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to add google native ad listener", e);
            }

            FragmentAdFailListener adListener = new FragmentAdFailListener(this);
            try {
                builder.withAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to set AdListener.", e);
            }

            // Default options; no setting on the builder is changed.
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .build();
            try {
                builder.withNativeAdOptions(new NativeAdOptionsParcel(adOptions));
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to specify native ad options", e);
            }

            AdLoader adLoader;
            try {
                adLoader = new AdLoader(activity, builder.build());
            } catch (RemoteException e) {
                Log.e("Ads", "Failed to build AdLoader.", e);
                adLoader = null;
            }
            adLoader.loadAd(new AdRequest.Builder().build());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the id and only shows the button; the fetch waits for a click.
     */
    @Override
    public void onLastItem(long lastId) {
        this.lastItemId = lastId;
        loadMoreButton.setVisibility(View.VISIBLE);

    }

    /**
     * Fetches the next page straight away, without going through the button.
     */
    @Override
    public void onNearEnd(long lastId) {
        fetchMessages(lastId);
    }

    /**
     * Called with lastId 0 for the first load and for a refresh, and with the last shown id when
     * paging. Each call makes a new CategoryFetcher with this fragment as its listener. With no
     * network it shows a toast and turns off the spinner, the loading text and the refresh circle,
     * so none of them stays on.
     */
    public final void fetchMessages(long lastId){
        try {

            if (ApplicationLoader.isNetworkAvailable()) {
                new CategoryFetcher(getActivity(), this).fetchCategoryMessages(requestType, 0, lastId);
            } else {
                Toast.makeText(getActivity(), "Check your internet connectivity", Toast.LENGTH_LONG).show();
                loadingText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String output) {
        try{
            // All loading UI is hidden and the label reset before parsing. This also happens when
            // output is null or the status is not 0, so a failed page never leaves a spinner
            // running.
            loadingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            loadMoreButton.setVisibility(View.GONE);
            loadMoreButton.setText("Load more");
            swipeRefresh.setRefreshing(false);
            // Null output hides the indicators but does not redraw the list.
            if(output != null) {
                JSONObject jsonObject = new JSONObject(output);
                int status = jsonObject.getInt("status");
                // Any status other than 0 adds nothing, but the adapter is still notified below.
                if(status == 0){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for(int i=0;i<jsonArray.length();i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        ImageItem message = new ImageItem();
                        // JSON fields are stored on ImageItem as follows: category goes to
                        // imageId, message to name, type to count and url to path. A missing key
                        // throws JSONException, which ends the loop. Rows added before the failure
                        // stay in messages, but the adapter is not notified.
                        message.id = object.getInt("id");
                        message.imageId = object.getInt("category");
                        message.name = object.getString("message");
                        message.count = object.getInt("type");
                        message.path = object.getString("url");
                        messages.add(message);
                        // The size is checked after the add. On a first page into an empty list,
                        // i=0 gives size 1 and no ad, while i=6 gives size 7 and loads one. A
                        // 20-item first page therefore loads ads at i=6, 12 and 18. On a later
                        // page, with rows already shown, i=0 loads one as well.
                        if (i % 6 == 0 && messages.size() >= 6)
                        {
                            loadNativeAd();
                        }
                    }
                }

                // The redraw is posted to the UI thread, where RecyclerView adapters must be
                // notified.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        messageAdapter.notifyDataSetChanged();
                    }
                });

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResultWithFlag(String output, boolean flag) {
        // Only a non-null output with flag true is handled. Flag false, as IconResponseListener
        // sends, and null, as CategoryErrorListener sends, leave topics as they are.
        if(output != null && flag) {
            try {
                // Cleared before parsing, so if parsing throws part way, topics holds only the
                // entries added up to that point.
                topics.clear();
                JSONObject jsonObject = new JSONObject(output);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    TopicItem topic = new TopicItem();
                    topic.id = object.getInt("id");
                    topic.name = object.getString("name");
                    topic.status = object.getInt("status");
                    topic.rank = object.getInt("rank");
                    // Only topics with status 1 are kept; the others are parsed and then dropped.
                    if(topic.status == 1)
                        topics.add(topic);
                }
                Collections.sort(topics, new Comparator<TopicItem>() {
                    @Override
                    public int compare(TopicItem o1, TopicItem o2) {
                        // Sorts by ascending rank, so ranks 3, 1, 2 become 1, 2, 3. Equal ranks
                        // compare as 0 and keep their parsed order, because Collections.sort is
                        // stable.
                        return o1.rank-o2.rank;
                    }
                });
                // Rows shown before the topics arrived get their hashtags now.
                messageAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static entry points for other classes; each one only reads, writes or calls on the fragment
     * it is given.
     */
    public static void triggerNativeAd(TopicListFragment fragment) {
        fragment.loadNativeAd();
    }

    public static AdView getAdView(TopicListFragment fragment) {
        return fragment.adView;
    }

    public static int getPage(TopicListFragment fragment) {
        return fragment.page;
    }

    /**
     * Returns the value it just set, not the previous one.
     */
    public static int setPage(TopicListFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static int nextPage(TopicListFragment fragment) {
        // Post-increment: with page at 1 it returns 1 and leaves page at 2.
        return fragment.page++;
    }

    public static ArrayList getMessages(TopicListFragment fragment) {
        // Returns the same list the adapter shows, so changes made by a caller appear after a
        // notify.
        return fragment.messages;
    }

    public static void fetchMessagesFor(TopicListFragment fragment, long lastId) {
        fragment.fetchMessages(lastId);
    }

    public static Button getLoadMoreButton(TopicListFragment fragment) {
        return fragment.loadMoreButton;
    }

    public static long getLastItemId(TopicListFragment fragment) {
        return fragment.lastItemId;
    }
}

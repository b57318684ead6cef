/*
 * Shows the text message feed in a vertical list and pages it through MessageFetchTask, whose
 * results arrive in onMessagesLoaded, while the MessageRequestListener callbacks onRequestStart
 * and onRequestCancel drive further paging. Each loaded page is also saved with ShareDbHelper, and
 * when onCreateView finds no network it shows the saved messages instead. Native ads are requested
 * during loading and placed by NativeAdLoadedListener using the page counter, while a banner
 * AdView is kept going by HomeAdListener and the lifecycle methods. The listener classes reach the
 * fragment's state through the static accessors at the bottom.
 */
package app.feed.ui;

import android.app.ProgressDialog;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.AdClient;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.NativeAdListenerWrapper;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

import app.adapters.MessageAdapter;
import app.messages.MessageFetchTask;
import app.model.ChatMessage;
import app.storage.ShareDbHelper;

import java.util.ArrayList;

public class LiveFragment extends Fragment implements MessageFetchTask.OnMessagesLoadedListener,MessageAdapter.MessageRequestListener {

    public AdView adView;

    /**
     * Top id handed in by the last onRequestStart; LoadMoreListener fetches from it.
     */
    public long topId;

    public Button loadMoreButton;

    public RecyclerView.LayoutManager layoutManager;

    public MessageAdapter adapter;
    /**
     * Backing list handed to each MessageAdapter and read by the ad listeners. onCreateView
     * replaces it with saved messages when offline, and FeedRefreshListener clears it.
     */
    public ArrayList<Object> items = new ArrayList<>();

    public ProgressDialog progressDialog;
    public TextView loadingText;
    public ProgressBar progressBar;
    public MessageFetchTask feedLoader;
    /**
     * Set when an empty page arrives after the first one has been handled; onRequestCancel then
     * stops fetching until FeedRefreshListener clears it.
     */
    public boolean noMoreData = false;

    /**
     * In this code page only steers ad placement: NativeAdLoadedListener inserts at page × 6 and
     * then increments it, and it is reset to 1 on refresh and on a first page.
     */
    public int page = 1;

    /**
     * Copied from ApplicationLoader.initialPage in onCreateView and passed as the page argument of
     * the first fetch and of every loadFeedPage fetch.
     */
    public int initialPage =0;
    public SwipeRefreshLayout swipeRefresh;

    public static View.OnClickListener loadMoreClickListener;
    public RecyclerView recyclerView;

    /**
     * Builds a native ad loader for the advance_native_sms ad unit and starts one request. A
     * loaded ad goes to NativeAdLoadedListener, and a failure goes to AdFailRetryListener, which
     * calls this method again. Each builder step that throws RemoteException is logged and the
     * later steps still run. Any other exception, for instance when the fragment is not attached
     * to an activity, is printed by the outer catch.
     */
    public final void loadNativeAds() {
        try {
            FragmentActivity context = getActivity();
            String adUnitId = getResources().getString(R.string.advance_native_sms);
            Preconditions.checkNotNull(context, "context cannot be null");
            AdLoaderBuilder builder = AdClient.instance.factory.newAdLoaderBuilder(context, adUnitId, new AdapterCreator());

            NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this);
            try {
                builder.forUnifiedNativeAd(new NativeAdListenerWrapper(nativeAdListener));
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to add google native ad listener", e);
            }
            AdFailRetryListener adListener = new AdFailRetryListener(this);
            try {
                builder.withAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to set AdListener.", e);
            }
            NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
            try {
                builder.withNativeAdOptions(new NativeAdOptionsParcel(adOptions));
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to specify native ad options", e);
            }
            AdLoader adLoader = null;
            try {
                adLoader = new AdLoader(context, builder.build());
            } catch (RemoteException e) {
                Log.e("Ads", "Failed to build AdLoader.", e);
            }
            adLoader.loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onMessagesLoaded(ArrayList<Object> messages) {
        try {
            swipeRefresh.setRefreshing(false);
            if(progressDialog!=null){
                if(progressDialog.isShowing()){
                    progressDialog.hide();
                    progressDialog=null;

                }
            }
            if(progressBar!=null){
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            }
            // Restores the label that LoadMoreListener switched to its loading text.
            loadMoreButton.setText("आजून लोड करा");
            loadMoreButton.setVisibility(View.GONE);
            // A first page into an empty feed gets a fresh adapter bound to items, and page
            // returns to 1 so that native ads are placed again from index 6.
            if(items.size()==0&&messages.size()!=0) {
                adapter = new MessageAdapter(items, getActivity(), 1, false,recyclerView);
                adapter.requestListener = this;
                recyclerView.setAdapter(adapter);
                page=1;
                for (int i = 0; i < messages.size(); i++) {
                    Object message = messages.get(i);
                    adapter.addItem(1, message);
                    // Starts one native ad request at indexes 0, 6, 12 and so on, but only once
                    // items holds at least six entries; the ads are placed later by
                    // NativeAdLoadedListener.
                    if(i%6==0) {
                        if(items.size()>=6) {
                            loadNativeAds();
                        }
                    }
                }
            }
            else{
                for (int i = 0; i < messages.size(); i++) {
                    Object message = messages.get(i);
                    adapter.addItem(1, message);
                    if(i%6==0) {
                        if(items.size()>=6) {
                            loadNativeAds();
                        }
                    }
                }
                // An empty page also comes here when the feed is empty, because the first branch
                // needs a non-empty page, so it sets noMoreData as well.
                if(messages.size()==0){
                    noMoreData=true;
                }
            }
            // Every message is cast to ChatMessage and saved through ShareDbHelper; onCreateView
            // reads these back with loadMessages when there is no network.
            if(messages!=null){
                for(Object message : messages){
                    ShareDbHelper.instance.saveMessage((ChatMessage) message);
                }

            }
            // notify the adapter's observers that the data changed
            adapter.mObservable.notifyChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestStart(long maxTopId,boolean resume) {
        topId=maxTopId;
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestCancel(long nextId,boolean showLoadMoreBut) {
        try {
            if(showLoadMoreBut){
                adapter.mObservable.notifyChanged();
            }
            if(noMoreData==false){
                loadFeedPage(nextId);
            }
            else {
                adapter.mObservable.notifyChanged();
            }
        }catch (Exception e){

        }
    }


    /**
     * Starts a MessageFetchTask for lastTopId, with initialPage as the page argument and 0 as the
     * fourth argument, where PhotosFragment passes 2. The listener is set before execute so the
     * page reaches onMessagesLoaded. onRequestCancel checks noMoreData before calling this, but
     * LoadMoreListener does not.
     */
    public void loadFeedPage(long lastTopId) {
        try {
            Log.e("E","Top Max Id "+lastTopId);
            feedLoader = new MessageFetchTask(getActivity(),lastTopId,initialPage,0,null);
            feedLoader.listener = this;
            feedLoader.execute();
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

    /**
     * Fetches from top id 0 with 0 as the page argument rather than initialPage, and the result
     * goes to onMessagesLoaded like any other page.
     */
    public final void refreshFeed(int from) {
        feedLoader = new MessageFetchTask(getActivity(),0,0,0,null);
        feedLoader.listener = this;
        feedLoader.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_live, container, false);
        try {

            recyclerView = view.findViewById(R.id.homeRyclerView);

            recyclerView.setHasFixedSize(true);

            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            loadMoreButton = view.findViewById(R.id.loadMoreButton);
            loadMoreButton.setOnClickListener(new LoadMoreListener(this));

            swipeRefresh = view.findViewById(R.id.swiperefresh);
            swipeRefresh.setOnRefreshListener(new FeedRefreshListener(this));

            // Read before the first fetch below, which passes it as the page argument.
            initialPage = ApplicationLoader.initialPage;
            loadingText = view.findViewById(R.id.loadingTextView);
            progressBar = view.findViewById(R.id.progressBar);
            // Bound here so the list has an adapter before any fetch result arrives;
            // onMessagesLoaded may replace it later.
            adapter = new MessageAdapter(items, getActivity(),1,false,recyclerView);
            adapter.requestListener = this;
            recyclerView.setAdapter(adapter);
            // Items outlive a recreated view while the fragment lives, so no fetch is made and the
            // spinner is hidden.
            if(items.size()>0){

                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);

            }else{
                if(ApplicationLoader.isNetworkAvailable()) {

                        feedLoader = new MessageFetchTask(getActivity(), 0, initialPage,0,null);
                        feedLoader.listener = this;
                        feedLoader.execute();

                    // Deletes the saved messages tagged 0 before onMessagesLoaded saves this
                    // session's pages again.
                    ShareDbHelper.instance.deleteMessagesByTag(0);

                        progressBar.setVisibility(View.VISIBLE);
                        loadingText.setVisibility(View.VISIBLE);

                        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

                }
                else{

                        progressBar.setVisibility(View.GONE);
                        loadingText.setVisibility(View.GONE);
                        Toast.makeText(getActivity(),"आपले इंटरनेट  तपासून पहा ",Toast.LENGTH_LONG).show();
                        // Offline, the saved messages replace items, and a new adapter is built
                        // because the one made above holds the old list.
                        items =  ShareDbHelper.instance.loadMessages();
                         adapter = new MessageAdapter(items, getActivity(), 1,false, recyclerView);
                        adapter.requestListener = this;
                                    recyclerView.setAdapter(adapter);
                        if (items.size() == 0) {
                            adapter = new MessageAdapter(items, getActivity(),1,false,recyclerView);
                            adapter.requestListener = this;
                            recyclerView.setAdapter(adapter);
                        }

                }
            }
            // HomeAdListener keeps this same AdRequest and reuses it for its retries.
            adView = view.findViewById(R.id.adView);
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            final AdRequest adRequest = adBuilder.build();
            adView.loadAd(adRequest);
            adView.setAdListener(new HomeAdListener(this,adRequest));
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
    }

    /**
     * Static helpers through which the listener classes in this package read and change the
     * fragment; setPageIndex returns the page it stored.
     */
    public static int setPageIndex(LiveFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static long getTopId(LiveFragment fragment) {
        return fragment.topId;
    }

    public static Button getLoadMoreButton(LiveFragment fragment) {
        return fragment.loadMoreButton;
    }

    public static void refreshFeedFrom(LiveFragment fragment, int page) {
        fragment.refreshFeed(page);
    }

    public static ArrayList getItems(LiveFragment fragment) {
        return fragment.items;
    }

    public static MessageAdapter getAdapter(LiveFragment fragment) {
        return fragment.adapter;
    }

    public static int getPage(LiveFragment fragment) {
        return fragment.page;
    }

    /**
     * Post-increment: returns the current page and then adds one, so page 2 returns 2 and leaves
     * 3.
     */
    public static int nextPage(LiveFragment fragment) {
        return fragment.page++;
    }

    public static AdView getAdView(LiveFragment fragment) {
        return fragment.adView;
    }

    public static void triggerNativeAds(LiveFragment fragment) {
        fragment.loadNativeAds();
    }
}

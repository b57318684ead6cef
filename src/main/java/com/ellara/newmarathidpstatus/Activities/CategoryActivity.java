/*
 * Lists messages for one category, a search or an SMS category in a vertical RecyclerView,
 * fetching them page by page with MessageFetchTask and mixing in native ad requests. onCreate
 * reads the intent extras, builds the adapter over the messages list and starts the first fetch
 * from id 0. Each finished fetch comes back through onMessagesLoaded, which appends the batch and
 * notifies the adapter once. When the adapter asks for more through onRequestCancel, loadMessages
 * starts the next fetch from the id it is given, until an empty batch sets allLoaded. A banner ad
 * follows the activity lifecycle, and leaving the screen first tries the shared interstitial held
 * by ApplicationLoader.
 */
package com.ellara.newmarathidpstatus.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MessageAdapter;
import app.listeners.CategoryAdListener;
import app.listeners.CategoryInterstitialListener;
import app.listeners.CategoryPageLoadListener;
import app.messages.MessageFetchTask;
import app.model.ChatMessage;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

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

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity implements MessageFetchTask.OnMessagesLoadedListener, MessageAdapter.MessageRequestListener
{

    public TextView loadingTextView;
    public AdView adView;
    public RecyclerView recyclerView;
    /**
     * Backing list passed to the adapter in onCreate; MessageClickListener casts its entries to
     * ChatMessage, except at positions 6, 12, 18 and so on, which it ignores.
     */
    public ArrayList<Object> messages = new ArrayList<>();
    public MessageAdapter adapter;
    /**
     * Starts at 1 and is set back to 1 in the first branch of onMessagesLoaded; otherwise it is
     * read and advanced only through the static helpers below.
     */
    public int pageIndex = 1;

    public RecyclerView.LayoutManager layoutManager;
    public MessageFetchTask loadTask;
    /**
     * Set once an empty batch arrives; after that onRequestCancel only redraws and never starts
     * another fetch.
     */
    public boolean allLoaded = false;
    public int categoryId = 0;
    /**
     * A nonzero value from the "smscategory" extra switches every fetch to type argument 0 keyed
     * on this id instead of categoryId.
     */
    public int smsCategory = 0;
    public String categoryName;
    public boolean isSearch;
    public ProgressBar progressBar;

    /**
     * Receives each batch from MessageFetchTask, hides the loading views, inserts every item with
     * adapter.addItem(1, item) in batch order and notifies the adapter once at the end. A
     * non-empty batch never changes allLoaded. An empty one sets it, which stops further fetches
     * from onRequestCancel, and also sets the adapter's isLoading flag. Any exception is printed
     * and the rest of the batch is skipped.
     */
    @Override
    public void onMessagesLoaded(ArrayList<Object> messages)
    {
        Log.e("e", "Got Response in Fragmant");
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                loadingTextView.setVisibility(View.GONE);
            }
            if (this.messages == null && messages.size() != 0) {
                pageIndex = 1;
                for (int i = 0; i < messages.size(); i++) {
                    Object msg = messages.get(i);
                    adapter.addItem(1, msg);
                    // Request a native ad after every sixth message
                    if (i % 6 == 0 && this.messages.size() >= 6) {
                        loadNativeAd();
                    }
                }


            } else if (messages != null) {
                for (int i = 0; i < messages.size(); i++) {
                    Object msg = messages.get(i);
                    adapter.addItem(1, msg);

                    // Request a native ad after every sixth message
                    if (i % 6 == 0 && this.messages.size() >= 6) {
                        // Fires for i = 0, 6, 12 and so on: a batch of 14 triggers three requests,
                        // provided the activity's list already holds six or more entries when each
                        // index is reached.
                        loadNativeAd();
                    }

                }
                // An empty batch is treated as the end of the data.
                if (messages.size() == 0) {
                    allLoaded = true;
                    if (adapter != null) {
                        adapter.isLoading = true;
                    }
                }
            } else {
                // A null batch leaves allLoaded unchanged, so a later onRequestCancel can still
                // fetch, but the adapter's isLoading flag is set.
                if (adapter != null) {
                    adapter.isLoading = true;
                }
            }
            // One notification for the whole batch; mObservable is the adapter's observer list, so
            // this has the same effect as notifyDataSetChanged.
            adapter.mObservable.notifyChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by MessageAdapter.MessageRequestListener; nothing happens when a request starts.
     */
    @Override
    public void onRequestStart(long size, boolean isForRefresh)
    {

    }

    /**
     * Called through MessageAdapter.MessageRequestListener with the id to continue from. A refresh
     * redraws first, then either the next page is fetched from minId or, once allLoaded is set,
     * the list is only redrawn again. Exceptions are swallowed without logging.
     */
    @Override
    public void onRequestCancel(long minId, boolean isForRefresh)
    {
        try {
            if (isForRefresh)
                adapter.mObservable.notifyChanged();

            if (!allLoaded) {
                loadMessages(minId);
            } else {
                adapter.mObservable.notifyChanged();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Starts a fetch in the same mode onCreate chose: search (type 3 with categoryId and
     * categoryName), SMS category (type 0 with smsCategory) or plain category (type 1 with
     * categoryId). maxId is passed through as the starting id. loadTask is overwritten, so only
     * the latest task stays referenced, and the listener is set before execute so the result
     * reaches onMessagesLoaded.
     */
    public void loadMessages(long maxId)
    {
        try {
            Log.e("E", "Top Max Id " + maxId);
            if (isSearch) {
                loadTask = new MessageFetchTask(this, maxId, categoryId, 3, categoryName);
                loadTask.listener = this;
                loadTask.execute();
            } else {
                if (smsCategory != 0) {
                    loadTask = new MessageFetchTask(this, maxId, smsCategory, 0, null);
                    loadTask.listener = this;
                    loadTask.execute();
                } else {
                    loadTask = new MessageFetchTask(this, maxId, categoryId, 1, null);
                    loadTask.listener = this;
                    loadTask.execute();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void loadNativeAd()
    {
        // Builds a native ad loader for the message list and requests one ad.
        try {
            String adUnitId = getString(R.string.advance_native_sms);
            Preconditions.checkNotNull(this, "context cannot be null");
            // The builder comes from the ads library's internal client; each registration below
            // sits in its own try, so a RemoteException from one is logged and the remaining steps
            // still run.
            AdLoaderBuilder builder = AdClient.instance.factory.newAdLoaderBuilder(this, adUnitId, new AdapterCreator());
            // CategoryPageLoadListener is registered for unified native ad results and
            // CategoryInterstitialListener for ad events; both are given this activity.
            CategoryPageLoadListener loadListener = new CategoryPageLoadListener(this);
            try {
                builder.forUnifiedNativeAd(new NativeAdListenerWrapper(loadListener));
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to add google native ad listener", e);
            }
            CategoryInterstitialListener adListener = new CategoryInterstitialListener(this);
            try {
                builder.withAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e2) {
                Log.w("Ads", "Failed to set AdListener.", e2);
            }
            // Default native ad options; nothing is customised.
            NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().build();

            try {
                builder.withNativeAdOptions(new NativeAdOptionsParcel(nativeAdOptions));
            } catch (RemoteException e3) {
                Log.w("Ads", "Failed to specify native ad options", e3);
            }
            AdLoader adLoader;
            try {
                adLoader = new AdLoader(this, builder.build());
            } catch (RemoteException e4) {
                Log.e("Ads", "Failed to build AdLoader.", e4);
                adLoader = null;
            }
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            // Any other failure while building or sending the request is printed and no ad is
            // shown for this call.
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: the adapter and its request listener are set before any fetch starts,
     * and categoryId is read from "CategoryId" before the first fetch uses it. The first page is
     * requested from id 0 with the same three-way mode choice as loadMessages; without a
     * connection no fetch runs, the loading views are hidden and a long toast is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.app_name);
        toolbar.setTitleTextColor(Color.WHITE);

        // "name" supplies both the toolbar title and, in search mode, the text passed to the
        // fetch; "isSearch" and "smscategory" default to false and 0, which selects plain category
        // mode.
        categoryName = getIntent().getStringExtra("name");
        isSearch = getIntent().getBooleanExtra("isSearch", false);
        smsCategory = getIntent().getIntExtra("smscategory", 0);
        if (categoryName != null) {
            getSupportActionBar().setTitle(categoryName);
        } else {
            getSupportActionBar().setTitle(R.string.app_name);
        }

        MessageClickListener clickListener = new MessageClickListener(this, null);

        recyclerView = (RecyclerView) findViewById(R.id.categoryRyclerView);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        categoryId = getIntent().getIntExtra("CategoryId", 0);
        loadingTextView = (TextView) findViewById(R.id.loadingTextView);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        adapter = new MessageAdapter(messages, this, 2, false, recyclerView);
        adapter.requestListener = this;
        recyclerView.setAdapter(adapter);

        if (ApplicationLoader.isNetworkAvailable()) {
            if (isSearch) {
                loadTask = new MessageFetchTask(this, 0, categoryId, 3, categoryName);
                loadTask.listener = this;
                loadTask.execute();
            } else {
                if (smsCategory != 0) {
                    loadTask = new MessageFetchTask(this, 0, smsCategory, 0, null);
                    loadTask.listener = this;
                    loadTask.execute();
                } else {
                    loadTask = new MessageFetchTask(this, 0, categoryId, 1, null);
                    loadTask.listener = this;
                    loadTask.execute();
                }
            }
            progressBar.setVisibility(View.VISIBLE);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        } else {
            progressBar.setVisibility(View.GONE);
            loadingTextView.setVisibility(View.GONE);
            Toast.makeText(this, "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
        }

        // The banner is only looked up and loaded when a connection exists, so adView stays null
        // otherwise; onPause, onResume and onDestroy check for that.
        if (ApplicationLoader.isNetworkAvailable()) {
            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new CategoryAdListener(this, adRequest));

        }
    }

    /**
     * Static accessors take the activity as an argument and return its fields directly, with no
     * checks.
     */
    public static AdView getAdView(CategoryActivity activity)
    {
        return activity.adView;
    }

    public static RecyclerView getRecyclerView(CategoryActivity activity)
    {
        return activity.recyclerView;
    }

    public static ArrayList getMessages(CategoryActivity activity)
    {
        return activity.messages;
    }

    public static void requestNativeAd(CategoryActivity activity)
    {
        activity.loadNativeAd();
    }

    public static int getPageIndex(CategoryActivity activity)
    {
        return activity.pageIndex;
    }

    // Returns the current page index and then advances it
    public static int incrementPageIndex(CategoryActivity activity)
    {
        return activity.pageIndex++;
    }

    public static MessageAdapter getAdapter(CategoryActivity activity)
    {
        return activity.adapter;
    }

    /**
     * Tries the shared interstitial only if none has been shown in this process. showInterstitial
     * sets the flag only on a real show and otherwise starts a load, so a later exit may still
     * show one. The activity finishes in either case, without calling super.onBackPressed.
     */
    @Override
    public void onBackPressed()
    {
        if (!ApplicationLoader.interstitialShown) {
            ApplicationLoader.showInterstitial();
        }
        this.finish();

    }

    @Override
    public void onDestroy()
    {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Every menu item, including the toolbar's up arrow, is handled like a back press and reported
     * as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (!ApplicationLoader.interstitialShown) {
            ApplicationLoader.showInterstitial();
        }
        finish();
        return true;
    }

    @Override
    public void onPause()
    {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Click handler that opens the tapped message in FullMessageActivity, using the stored context
     * to start it.
     */
    public class MessageClickListener implements View.OnClickListener
    {
        public final Context context;

        public MessageClickListener(Context mContext, CategoryAdListener adListener)
        {
            this.context = mContext;
        }

        @Override
        public void onClick(View v)
        {
            // Examples: position 7 opens message 7; position 12 is ignored; position 0 fails the
            // modulo test and is handled by the second branch.
            int previousViewPosition = recyclerView.getChildAdapterPosition(v);
            // Every sixth position except the first holds an ad
            if (previousViewPosition < messages.size() && previousViewPosition % 6 != 0) {

                ChatMessage message = (ChatMessage) messages.get(previousViewPosition);
                Log.e("E", "Home screen clieck position " + previousViewPosition);

                // Sends the extras msg, msgid, position and table name "Messages";
                // FullMessageActivity reads only msg.
                Intent intent = new Intent(context, FullMessageActivity.class);
                intent.putExtra("msg", message.text);
                intent.putExtra("msgid", message.msgId);
                intent.putExtra("position", previousViewPosition);
                intent.putExtra("tablename", "Messages");
                context.startActivity(intent);

            } else if (previousViewPosition == 0) {
                // Position 0 gets the same handling as any other message position.
                ChatMessage message = (ChatMessage) messages.get(previousViewPosition);
                Log.e("E", "Home screen clieck position " + previousViewPosition);

                Intent intent = new Intent(context, FullMessageActivity.class);
                intent.putExtra("msg", message.text);
                intent.putExtra("msgid", message.msgId);
                intent.putExtra("position", previousViewPosition);
                intent.putExtra("tablename", "Messages");
                context.startActivity(intent);
            }
        }
    }


}

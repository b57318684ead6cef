/*
 * Shows the images of one category in a two-column staggered grid, loaded page by page with
 * MessageFetchTask using type argument 4. onCreate reads "CategoryId" and "title" from the intent,
 * attaches an ImageAdapter over the images list and, when online, fetches the first page from id
 * 0. Each result arrives in onMessagesLoaded, which appends it; when the adapter asks for more
 * through onImageRequestCancel, the next page starts from the given id until an empty batch sets
 * allLoaded. A banner ad and the shared interstitial follow the same pattern as the message list
 * screen.
 */
package com.ellara.newmarathidpstatus.Activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapters.ImageAdapter;
import app.listeners.ImageListAdListener;
import app.messages.MessageFetchTask;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.padmavati.newmarathidpstatus.R;

import java.util.ArrayList;

public class CategoryImageList extends AppCompatActivity implements MessageFetchTask.OnMessagesLoadedListener,
        ImageAdapter.ImageRequestListener
{
    public AdView adView;

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView loadingTextView;

    public ArrayList<Object> images = new ArrayList<>();

    public boolean allLoaded = false;
    /**
     * Defaults to 1, both here and when the "CategoryId" extra is missing.
     */
    public int categoryId = 1;
    public ImageAdapter adapter;

    public MessageFetchTask loadTask;

    /**
     * Hides the loading views, adds each item of the batch with adapter.addItem(1, item) and sends
     * one change notification at the end. Both branches add items the same way; only the second
     * can set allLoaded, on an empty batch. Exceptions are printed and the rest of the batch is
     * skipped.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onMessagesLoaded(ArrayList<Object> images)
    {

        Log.e("e", "Got Response in Fragmant");
        try {

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                loadingTextView.setVisibility(View.GONE);
            }

            if (this.images == null) {
                for (int i = 0; i < images.size(); i++) {
                    Object msg = images.get(i);
                    adapter.addItem(1, msg);

                }

            } else {
                for (int i = 0; i < images.size(); i++) {
                    Object msg = images.get(i);
                    adapter.addItem(1, msg);

                }
                if (images.size() == 0) {
                    allLoaded = true;
                }
            }
            adapter.mObservable.notifyChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onImageRequestStart(long size, boolean isForRefresh)
    {

    }

    /**
     * Starts the next page from minId unless allLoaded is set; unlike the message list, nothing is
     * redrawn here.
     */
    @Override
    public void onImageRequestCancel(long minId)
    {
        if (!allLoaded) {
            loadTask = new MessageFetchTask(this, minId, categoryId, 4, null);
            loadTask.listener = this;
            loadTask.execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_image_list);

        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        loadingTextView = (TextView) findViewById(R.id.loadingTextView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        categoryId = getIntent().getIntExtra("CategoryId", 1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            getSupportActionBar().setTitle(title);
        } else {
            getSupportActionBar().setTitle(R.string.app_name);
        }

        toolbar.setTitleTextColor(Color.WHITE);

        adapter = new ImageAdapter(this, images, recyclerView);
        adapter.requestListener = this;
        recyclerView.setAdapter(adapter);

        // Without a connection no fetch is made, the loading views are hidden and a long toast is
        // shown; onImageRequestCancel is the only other place in this file that starts a fetch.
        if (ApplicationLoader.isNetworkAvailable()) {
            loadTask = new MessageFetchTask(this, 0, categoryId, 4, null);
            loadTask.listener = this;
            loadTask.execute();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        } else {
            progressBar.setVisibility(View.GONE);
            loadingTextView.setVisibility(View.GONE);
            Toast.makeText(this, "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
        }

        recyclerView.setAdapter(adapter);

        // adView stays null without a connection, which the lifecycle methods below check.
        if (ApplicationLoader.isNetworkAvailable()) {
            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new ImageListAdListener(this, adRequest));

        }
    }

    public static AdView getAdView(CategoryImageList activity)
    {
        return activity.adView;
    }

    /**
     * Same once-per-process interstitial attempt as the other screens, then the activity finishes
     * without calling super.onBackPressed.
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
     * Any menu item, including the up arrow, finishes the screen like a back press and is reported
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

}

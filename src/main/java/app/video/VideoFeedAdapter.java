/*
 * Binds a mixed list of VideoItem and UnifiedNativeAd rows into a RecyclerView. getItemViewType
 * marks ads as type 1, onCreateViewHolder picks the ad or video layout by that type, and
 * onBindViewHolder fills the row. Binding also drives paging on the VideoListFragment held in
 * loadMoreListener. Five rows before the end it loads videos after the last video's id, and on the
 * last row it stores that id and shows the fragment's loading button. Tapping a video opens
 * VideoPlayActivity with its urls, its position and a running tap count.
 */
package app.video;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdViewHolder;
import com.google.android.gms.internal.ads.NativeAdImage;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.VideoFragment.VideoPlayActivity;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.HashMap;
import java.util.List;

public class VideoFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Implemented by the fragment that loads further videos
    public interface LoadMoreListener{
    }

    /**
     * Stored as given and read on every getItemCount call, so it must not be null.
     */
    public List<Object> items;
    public Context context;
    /**
     * Counts taps on video rows over the adapter's life; the first tap sends 1 as adsCount.
     */
    public int adCount = 0;
    public RecyclerView recyclerView;
    /**
     * Must be a VideoListFragment, because the interface declares nothing and onBindViewHolder
     * casts to that class. When it is null, no loads start and the loading button is not shown.
     */
    public LoadMoreListener loadMoreListener;

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TargetImageView thumbnail;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (TargetImageView) itemView.findViewById(R.id.video_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // getChildAdapterPosition returns -1 when the view has no position. That failure,
                // like any other here, is only printed, and nothing opens.
                int position = recyclerView.getChildAdapterPosition(view);
                final VideoItem video = (VideoItem) items.get(position);
                // Incremented before the intent is built, so the activity gets a count that
                // includes this tap.
                adCount++;
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("video_url", video.url);
                intent.putExtra("image_url", video.imageUrl);
                intent.putExtra("adsCount", adCount);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public VideoFeedAdapter(List<Object> items, Context context, RecyclerView recyclerView) {
        new HashMap<>();
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        boolean flag;
        try {
            flag = items.get(position) instanceof UnifiedNativeAd;
        }catch (Exception e){
            try {
                e.printStackTrace();
            }catch (Exception e1){
                e1.printStackTrace();
            }
            return 0;
        }
        return flag ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than 1 gets the video layout.
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_video_feed_item, parent, false);
            return new VideoViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            return new AdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }

        boolean flag;
        try {
            flag = items.get(position) instanceof UnifiedNativeAd;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed lookup counts as a video row; if the video cast also fails, the outer catch
            // prints it.
            flag = false;
        }

        try {
            if (flag) {
                // Ad rows always come from type 1, which builds an AdViewHolder, so this cast
                // matches.
                populateAdView((UnifiedNativeAd)items.get(position), ((AdViewHolder)holder).adView);
            } else {
                VideoItem video = (VideoItem) items.get(position);
                VideoViewHolder viewHolder = (VideoViewHolder)holder;
                // Holders are reused, so the placeholder is set again on each bind and shows until
                // the thumbnail loads.
                viewHolder.thumbnail.setPlaceholder(context.getResources().getDrawable(R.drawable.online_icon));
                viewHolder.thumbnail.loadImage(video.imageUrl, "ImageSpec");
            }
            // Five rows before the end, the next page is requested after the last video, unless
            // that is the page the fragment asked for last. For example, with 30 items this fires
            // while binding position 25.
            if (position == items.size() - 5) {
                int postIndex = items.size() - 1;
                // A last item that is an ad gives way to the row before it: with 31 items and an ad
                // at index 30, index 29 is used.
                if (items.get(postIndex) instanceof UnifiedNativeAd) {
                    postIndex--;
                }
                VideoItem video = (VideoItem) items.get(postIndex);
                // requestedId stops a rebind of position size-5, for example after scrolling back,
                // from requesting the same page twice. With fewer than 5 items, size-5 is
                // negative, so no early request is made. With exactly 5 items, binding position 0
                // fires it.
                if (loadMoreListener != null && ((VideoListFragment) loadMoreListener).requestedId != video.id) {
                    ((VideoListFragment) loadMoreListener).loadVideos(video.id);
                }
            }
            // The last row gets the same last video id, skipping a trailing ad, and shows the
            // loading button, whose click fetches after that id. With 30 items this runs at
            // position 29.
            if (position == items.size() - 1) {
                int postIndex = items.size() - 1;
                if (items.get(postIndex) instanceof UnifiedNativeAd) {
                    postIndex--;
                }
                VideoItem video = (VideoItem) items.get(postIndex);
                if (loadMoreListener != null) {
                    ((VideoListFragment) loadMoreListener).lastId = video.id;
                    ((VideoListFragment) loadMoreListener).loadingButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Throws if items is null, so the list must be set before the adapter is attached.
        return items.size();
    }

    /**
     * Copies the ad's assets into the view. A missing optional asset is hidden with INVISIBLE,
     * which keeps its space. setNativeAd runs last, after every asset view is filled.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Reads the icon field of UnifiedNativeAdImpl directly, so the ad must be that class. Any
        // other type throws ClassCastException, which onBindViewHolder catches and prints.
        NativeAdImage icon = ((UnifiedNativeAdImpl) nativeAd).icon;
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }
}

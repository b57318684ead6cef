/*
 * Feeds a RecyclerView from one shared list that mixes TimedText images with UnifiedNativeAd
 * objects, using view type 1 for ads and 0 for everything else. onCreateViewHolder inflates the
 * matching row, and onBindViewHolder fills it: an image loads into a TargetImageView behind a
 * placeholder, and an ad goes through populateAdView. Binding rows near the end of the list
 * reports the last image's timestamp to an ImageRequestListener, first through a cancel call and
 * then, on the final row, through a start call. The save, share and WhatsApp buttons get listener
 * objects that hold this adapter and the row's holder, and saveCount is shared with the save-scan
 * callback.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdViewHolder;
import app.model.TimedText;

import com.google.android.gms.internal.ads.NativeAdImage;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.zoom.ZoomActivity;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, so addItem and outside changes alter what the
     * adapter shows once the RecyclerView is notified.
     */
    public ArrayList<Object> items;
    public Context context;
    /**
     * Left null by the constructor. The owner assigns it afterwards.
     */
    public ImageRequestListener requestListener;
    /**
     * Counts completed saves. ScanCompletedListener increments it and shows an interstitial on
     * every even value.
     */
    public int saveCount = 0;
    public ImageAdapter(Context context, ArrayList<Object> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
    }



    /**
     * Holds one image row's views. A tap anywhere on the row opens the zoom screen for the URL
     * held by pictureView.
     */
    public class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        public TargetImageView pictureView;
        public ImageButton whatsAppButton;
        public ImageButton shareButton;
        public ImageButton saveButton;
        public ImageHolder(View itemView) {
            super(itemView);
            pictureView = (TargetImageView)itemView.findViewById(R.id.pictureImageView);
            itemView.setOnClickListener(this);
            whatsAppButton = (ImageButton)itemView.findViewById(R.id.whatsappImageButton);
            shareButton = (ImageButton)itemView.findViewById(R.id.shareImageButton);
            saveButton = (ImageButton)itemView.findViewById(R.id.saveImageButton);
        }

        @Override
        public void onClick(View view) {
            try {
                // The cast needs the view's context to be an Activity. Any other context throws
                // ClassCastException, which the catch absorbs, so the tap does nothing.
                Activity sourceActivity =
                        (Activity) pictureView.getContext();
                if (sourceActivity != null) {
                    ZoomActivity.open(sourceActivity,
                            pictureView.getUrl(),
                            "ImageSpec", "ImageSpec");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView gets zero rows instead of a failure.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only for a UnifiedNativeAd. A plain item, or a lookup that throws for a null
        // list or a bad index, falls back to 0, the image row.
        try {
            if ((items.get(position) instanceof UnifiedNativeAd)) {
                return 1;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if inflation throws. onBindViewHolder then returns early for that holder.
        RecyclerView.ViewHolder holder = null;
        try {
            // Every type except 1 gets an image row, so the fallback 0 from getItemViewType lands
            // here.
            if (viewType != 1) {
                // create a new view
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.image_row_layout, parent, false);
                holder = new ImageHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified, parent, false);
                holder = new AdViewHolder(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        boolean isNativeAd = false;
        try {
            isNativeAd = (items.get(position) instanceof UnifiedNativeAd);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        try {
            if (!isNativeAd) {
                TimedText image = (TimedText) items.get(position);
                ImageHolder imageHolder = (ImageHolder) holder;
                if (image.content != null) {
                    // The placeholder is set before loadImage, so the default photo is in place
                    // when the load starts.
                    imageHolder.pictureView.setPlaceholder(context.getResources().getDrawable(R.drawable.default_photo));
                    imageHolder.pictureView.loadImage(image.content, "ImageSpec");
                }

                // New listeners are built on every bind around the current holder, so a recycled
                // row never keeps the callbacks of the item it showed before.
                imageHolder.whatsAppButton.setOnClickListener(new WhatsAppImageClickListener(this, imageHolder));
                imageHolder.shareButton.setOnClickListener(new ShareImageClickListener(this, imageHolder));
                imageHolder.saveButton.setOnClickListener(new SaveImageClickListener(this, imageHolder));

            } else {
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
                AdViewHolder adHolder = (AdViewHolder) holder;
                // An exception from populateAdView ends in the catch at the bottom of this method,
                // and the prefetch checks below are then skipped for this bind.
                populateAdView(nativeAd,adHolder.adView);
            }

            // Prefetch step. Binding the row 3 from the end reports the last TimedText's
            // timestamp, skipping a last item that is a native ad. Example: 13 items fires at
            // position 10; if items.get(12) is an ad, items.get(11) is used. Unlike the message
            // feed, there is no all-loaded check.
            if (position == items.size() - 3) {
                int pos = items.size() - 1;
                TimedText message;
                if (items.get(pos) instanceof UnifiedNativeAd) {
                    message = (TimedText) items.get(pos - 1);
                } else {
                    message = (TimedText) items.get(pos);
                }
                notifyRequestId(message.timestamp);
            }
            // Binding the final row starts a request for the last timestamp, chosen with the same
            // ad rule. There is no in-progress check. An unset listener throws, and the
            // exception is caught below.
            if (position == items.size() - 1) {
                int pos = items.size() - 1;
                TimedText message;
                if (items.get(pos) instanceof UnifiedNativeAd) {
                    message = (TimedText) items.get(pos - 1);
                } else {
                    message = (TimedText) items.get(pos);
                }
                requestListener.onImageRequestStart(message.timestamp, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the ad row's text views, then sets each optional asset. A null asset becomes
     * INVISIBLE, which keeps its space in the layout. A present asset is set VISIBLE, because a
     * recycled row may have hidden it earlier.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon image is read directly from the SDK's ad implementation.
        NativeAdImage icon = ((UnifiedNativeAdImpl) nativeAd).icon;
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.drawable);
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
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is filled, registering this ad with the view that now
        // shows it.
        adView.setNativeAd(nativeAd);


    }

    /**
     * Type 1 appends to the end. Any other value is used as an insert index: 0 puts the item
     * first, and a negative value or one above items.size() throws IndexOutOfBoundsException. The
     * RecyclerView is not notified here.
     */
    public void addItem(int type, Object item) {
        if (type == 1) {
            items.add(item);
            return;
        }
        items.add(type, item);
    }

    /**
     * onImageRequestCancel is reached through notifyRequestId. onImageRequestStart is called with
     * loadMore false from the final-row bind. Both receive a TimedText timestamp as id.
     */
    public interface ImageRequestListener {
        void onImageRequestStart(long id, boolean loadMore);

        void onImageRequestCancel(long id);
    }

    /**
     * Logs the id at error level and forwards it to onImageRequestCancel. With no listener, only
     * the log runs, and an exception from the listener is caught here.
     */
    public void notifyRequestId(long id) {
        try {
            Log.e("e","new request id = "+id);
            if (requestListener != null) {
                requestListener.onImageRequestCancel(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

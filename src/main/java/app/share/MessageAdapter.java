/*
 * Binds a mixed list of messages and native ads to a RecyclerView. It picks one of three row
 * layouts for each element and wires each row's buttons to listeners for save, share, copy and
 * category. While binding, it watches the row five from the end and the last row, and reports the
 * id of the last message to its PagingListener so the owner can load more. Native ads are filled
 * field by field in populateAdView. A tap on an image row opens the zoom screen, a tap on a text
 * row opens the full message, and openCategory starts the category screen only when
 * categoryClickable is set.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdViewHolder;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.NativeAdImage;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.Activities.FullMessageActivity;
import com.ellara.newmarathidpstatus.TopicCategory.CategoryMessageActivity;
import com.ellara.newmarathidpstatus.zoom.ZoomActivity;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.List;

/**
 * Adapter over a mixed list: UnifiedNativeAd items become ad rows, ImageItem with count 1 becomes
 * an image row, and any other ImageItem becomes a text row. Ads sit at multiples of 6.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Counter advanced by incrementPageNumber; it starts at 1.
     */
    public int pageNumber = 1;

    /**
     * Receives the near-end and last-row callbacks from onBindViewHolder. When it is null, no
     * paging events are sent.
     */
    public PagingListener listener;

    /**
     * Elements must be ImageItem or UnifiedNativeAd, because both are read by casting. Listeners
     * outside the adapter add ads straight into this list and then notify the observers.
     */
    public List<Object> items;
    public Context context;
    /**
     * Used by TextHolder to turn a tapped view back into a list position.
     */
    public RecyclerView recyclerView;
    /**
     * When false, openCategory does nothing.
     */
    public boolean categoryClickable;

    public MessageAdapter(List<Object> items,
                                Context context,
                                RecyclerView recyclerView,
                                boolean categoryClickable) {

        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
        this.categoryClickable = categoryClickable;
    }

    /**
     * Post-increment: when pageNumber is 1 the call returns 1 and leaves it at 2.
     */
    public static int incrementPageNumber(MessageAdapter adapter) {
        return adapter.pageNumber++;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Type codes are 2 for UnifiedNativeAd, 1 for an image with count 1, and 0 otherwise. Any other
     * element type fails the ImageItem cast.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof UnifiedNativeAd?2:((ImageItem)items.get(position)).count == 1?1:0;
    }

    /**
     * The switch uses the codes from getItemViewType(int). Every unknown code falls to the text
     * layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts as null, but each switch branch, default included, assigns it, so a holder is
        // always returned.
        RecyclerView.ViewHolder genericHolder = null;
        View view;
        switch (viewType) {
            case 2:
                view = LayoutInflater
                        .from(parent.getContext()).
                                inflate(R.layout.ad_unified, parent, false);
                // AdViewHolder exposes the adView that populateAdView later fills.
                genericHolder = new AdViewHolder(view);
                break;
            case 1:
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.live_image_layout, parent, false);
                genericHolder = new ImageHolder(view);
                break;
            default:
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.live_message_layout, parent, false);
                genericHolder = new TextHolder(view);
                break;
        }
        return genericHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Uses the same codes as onCreateViewHolder, so the holder cast below matches the
            // layout built for this element.
            int itemViewType = getItemViewType(position);
            if(itemViewType != 2) {
                ImageItem item = (ImageItem) items.get(position);
                if (item.count == 1) {
                    String imagePath = item.path;
                    Log.e("e","Content "+imagePath);

                    ImageHolder imageViewHolder = (ImageHolder) holder;
                    // The default photo is set as placeholder on every bind, before the load is
                    // requested.
                    imageViewHolder.liveImage.setPlaceholder(context.getResources().getDrawable(R.drawable.default_photo));
                    // The list loads images with the "ImageSpec_Small" spec, while a tap in
                    // ImageHolder opens the zoom screen with "ImageSpec".
                    imageViewHolder.liveImage.loadImage(imagePath, "ImageSpec_Small");
                    // imageId is matched against topic ids. An unknown id gives an empty label,
                    // yet the button is still made visible.
                    String catgText = TopicCategoryFragment.topicHashtag(item.imageId);
                    imageViewHolder.categoryButton.setText(catgText);
                    imageViewHolder.categoryButton.setVisibility(View.VISIBLE);
                    // New listener objects are made on every bind, so each one captures the
                    // current item and holder.
                    imageViewHolder.categoryButton.setOnClickListener(new ItemClickListener(this,item));
                    imageViewHolder.saveButton.setOnClickListener(new SaveImageClickListener(this,imageViewHolder));
                    imageViewHolder.imageWhatsAppButton.setOnClickListener(new ImageWhatsAppClickListener(this,imageViewHolder));
                    imageViewHolder.imageShareButton.setOnClickListener(new ImageShareClickListener(this,imageViewHolder));
                } else {
                    // Trims the name; a null name stays null instead of throwing.
                    String msg = item.name == null ? null : item.name.trim();

                    Log.e("e","Content "+msg);
                    TextHolder textHolder = (TextHolder) holder;
                    // set even when null, so a reused row keeps no other post's text
                    textHolder.messageText.setText(msg);
                    textHolder.titleText.setText(msg);

                    textHolder.categoryButton.setVisibility(View.VISIBLE);
                    textHolder.categoryButton.setText(TopicCategoryFragment.topicHashtag(item.imageId));
                    textHolder.categoryButton.setOnClickListener(new ItemTapListener(this,item));

                    // Deferred with post, so ExpandToggleRunnable runs after this bind returns
                    // rather than inside it.
                    textHolder.titleText.post(new ExpandToggleRunnable(this,textHolder));

                    // Copy and both share actions receive the trimmed text, which may be null.
                    textHolder.copyButton.setOnClickListener(new CopyMessageListener(this,msg));
                    textHolder.whatsAppButton.setOnClickListener(new WhatsAppShareListener(this,msg));
                    textHolder.shareButton.setOnClickListener(new ShareChooserListener(this, msg));
                }
            }
            else{
                // Type 2 means the element is a UnifiedNativeAd and the holder is an AdViewHolder.
                populateAdView((UnifiedNativeAd) items.get(position), ((AdViewHolder) holder).adView);
            }

            // Fires each time the row five from the end is bound, not once. With 31 items,
            // position 26 triggers; if index 30 holds an ad, item 29's id is sent.
            if(items.size()-5 == position){
                int index = items.size()-1;
                // an ad in the last slot: step back to a message
                if(items.get(index) instanceof UnifiedNativeAd){
                    index--;
                }
                ImageItem item = (ImageItem) items.get(index);
                if (listener != null) {
                    listener.onNearEnd(item.id);
                }
            }

            // Fires when the very last row is bound. With 31 items that is position 30; if index
            // 30 holds an ad, the id of item 29 goes to onLastItem.
            if(items.size()-1 == position){
                int index = items.size()-1;
                if(items.get(index) instanceof UnifiedNativeAd){
                    index--;
                }
                ImageItem item = (ImageItem) items.get(index);
                if (listener != null) {
                    listener.onLastItem(item.id);
                }
            }
        } catch (Exception e){
            // Any failure during binding, such as a cast on an unexpected element, is printed, and
            // the row keeps whatever was set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Copies the ad's headline, body and call to action, then shows or hides each optional view
     * (icon, price, store, rating, advertiser) depending on whether the ad supplies it, and
     * finally links the ad to the view. Each view must already be set on adView, since every
     * getter's result is cast and used directly.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the text view.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Set the icon view.
        UnifiedNativeAdImpl nativeAdImpl = (UnifiedNativeAdImpl) nativeAd;

        // The icon comes through UnifiedNativeAdImpl's field, so nativeAd must be a
        // UnifiedNativeAdImpl or this cast throws.
        NativeAdImage icon = nativeAdImpl.icon;

        // Optional parts are hidden with INVISIBLE rather than GONE, so the layout keeps their
        // space.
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

        // Called after every asset view is filled, linking this ad to the view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Row for a single image, holding the image view and its save, WhatsApp, share and category
     * buttons. A tap anywhere on the row opens the zoom screen.
     */
    class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TargetImageView liveImage;
        public Button saveButton;
        public Button imageWhatsAppButton;
        public Button imageShareButton;

        public Button categoryButton;

        public ImageHolder(View view) {
            super(view);

            liveImage = (TargetImageView) view.findViewById(R.id.liveImageView);
            saveButton = (Button) view.findViewById(R.id.imageSaveButton);
            imageWhatsAppButton = (Button) view.findViewById(R.id.imageWhatsAppButton);
            imageShareButton = (Button) view.findViewById(R.id.imageShareButton);
            categoryButton = (Button) view.findViewById(R.id.categoryButton);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            try {
                // The view's context is cast to Activity; a non-Activity context throws, and the
                // catch prints it.
                final Activity activity = (Activity) liveImage.getContext();
                if (null != activity) {
                    // Passes the image view's own URL, so the zoom screen opens the image this row
                    // shows.
                    ZoomActivity.open(activity, liveImage.getUrl(), "ImageSpec", "ImageSpec");
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Row for a text message. Tapping the row sends its full text to FullMessageActivity.
     */
    public class TextHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView messageText, titleText;
        public TextView categoryButton,divider;
        public Button copyButton, whatsAppButton, shareButton;

        public TextHolder(View view) {
            super(view);

            messageText = (TextView) view.findViewById(R.id.messageTextView);
            titleText = (TextView) view.findViewById(R.id.titleTextView);
            divider = (TextView) view.findViewById(R.id.horizontal_line);
            categoryButton = (TextView) view.findViewById(R.id.catMsgButton);
            copyButton = (Button) view.findViewById(R.id.msgCopyButton);
            whatsAppButton = (Button) view.findViewById(R.id.msgWhatsAppButton);
            shareButton = (Button) view.findViewById(R.id.msgShareButton);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is taken from the RecyclerView at tap time, not at bind time, so it
            // reflects inserts made since the bind.
            int itemPosition = recyclerView.getChildAdapterPosition(v);
            ImageItem item = (ImageItem) items.get(itemPosition);
            try {
                Intent intent = new Intent(context, FullMessageActivity.class);
                // Sent under the "msg" extra. This is the untrimmed name, unlike the trimmed text
                // shown in the row.
                intent.putExtra("msg", item.name);

                context.startActivity(intent);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Callbacks from onBindViewHolder carrying the id of the last message in the list: onNearEnd
     * when the row five from the end is bound, and onLastItem when the last row is bound.
     */
    public interface PagingListener {
        void onNearEnd(long lastId);
        void onLastItem(long lastId);
    }

    /**
     * Starts CategoryMessageActivity with the category in the "category" extra, but only when
     * categoryClickable is set. Any failure to start the activity is printed.
     */
    public final void openCategory(int category){
        try {
            if(categoryClickable) {
                Intent intent = new Intent(context, CategoryMessageActivity.class);
                intent.putExtra("category", category);
                context.startActivity(intent);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}

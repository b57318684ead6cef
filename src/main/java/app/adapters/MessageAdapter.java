/*
 * Drives the message list: a RecyclerView adapter over one list of ChatMessage rows and
 * UnifiedNativeAd rows, plus the copy, share and WhatsApp actions those rows use. getItemViewType
 * picks type 0 or 1, and onCreateViewHolder inflates the matching layout. onBindViewHolder then
 * either fills text, image, category tag and button listeners, or hands an ad to populateAdView.
 * Near the end of the list it reports the last message id to a MessageRequestListener, gated by
 * the public allLoaded and isLoading flags that the owner keeps current. copyToClipboard,
 * shareMessage and sendToWhatsApp append ApplicationLoader.shareFooter and share one shareCount,
 * which shows an interstitial on every third counted action.
 */
package app.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdViewHolder;
import app.feed.ui.LiveFragment;
import app.model.ChatMessage;
import app.storage.ShareDbHelper;
import app.storage.WriteStoragePermission;

import com.google.android.gms.internal.ads.NativeAdImage;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;
import com.ellara.newmarathidpstatus.Activities.FullMessageActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list object, used as is. addItem changes it in place.
     */
    public ArrayList<Object> items;
    public Context context;
    /**
     * While true, the prefetch report in onBindViewHolder is skipped. The constructor sets the
     * starting value and the owner updates it.
     */
    public boolean allLoaded = false;
    /**
     * Set by the owner while a load runs. While true, binding the final row does not call
     * onRequestStart.
     */
    public boolean isLoading = false;
    public MessageRequestListener requestListener;
    /**
     * Used to turn a tapped row view back into its adapter position.
     */
    public RecyclerView recyclerView;
    /**
     * Counts copies and shares. copyToClipboard, shareMessage and the text branch of
     * sendToWhatsApp increment it, and each multiple of 3 (the third, sixth and so on) shows an
     * interstitial.
     */
    public int shareCount = 0;
    public MessageAdapter(ArrayList<Object> items, Context context, int loadCount, boolean allLoaded, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.allLoaded = allLoaded;
        this.recyclerView = recyclerView;
    }

    /**
     * Holds one message row's views. Tapping the row opens FullMessageActivity with that message's
     * text.
     */
    public class MessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView messageText;
        public TextView categoryButton;
        public TextView dividerView;
        public TextView titleText;
        public ImageView messageImage;
        public Button whatsAppButton;
        public Button copyButton;
        public Button shareButton;
        public MessageHolder(View view) {
            super(view);
            messageText = (TextView)view.findViewById(R.id.messageTextView);
            titleText = (TextView) view.findViewById(R.id.titleTextView);
            messageImage = (ImageView) view.findViewById(R.id.messageImageView);
            dividerView = (TextView) view.findViewById(R.id.horizontal_line);
            categoryButton = (TextView) view.findViewById(R.id.catMsgButton);
            copyButton = (Button) view.findViewById(R.id.msgCopyButton);
            whatsAppButton = (Button) view.findViewById(R.id.msgWhatsAppButton);
            shareButton = (Button) view.findViewById(R.id.msgShareButton);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Maps the tapped view to its current item index. This is how the holder, which can be
            // reused for other items, finds the message it shows right now.
            int pos = recyclerView.getChildAdapterPosition(view);
            ChatMessage message = (ChatMessage) items.get(pos);
            try {
                // The text travels as the "msg" extra. A message with null text sends a null
                // extra.
                Intent newIntent = new Intent(context, FullMessageActivity.class);
                newIntent.putExtra("msg",message.text);
                context.startActivity(newIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public int getItemCount() {
        if (allLoaded) {
            return items.size();
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only for a UnifiedNativeAd. A message, or a lookup that throws for a null list
        // or a bad index, gives 0.
        try {
            if (!(items.get(position) instanceof UnifiedNativeAd)) {
                return 0;
            }
            return 1;
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Typed as MessageHolder, so the ad branch returns its AdViewHolder directly rather than
        // through this variable.
        MessageHolder holder = null;
        if (viewType == 0) {
            try {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.live_message_layout, parent, false);
                itemView.setOnClickListener(LiveFragment.loadMoreClickListener);
                holder = new MessageHolder(itemView);
                return holder;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        } else if (viewType == 1) {
            try {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified, parent, false);
                return new AdViewHolder(itemView);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
        // A view type other than 0 or 1 gets no holder. onBindViewHolder returns early on null.
        return null;
    }

    /**
     * Sets headline, body and call-to-action text. It then shows each optional asset that is
     * present and makes a null one INVISIBLE, so a recycled ad row never keeps a value from an
     * earlier ad.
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

        // Runs last, once every asset view is filled, tying the ad to this view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolderParam, final int position) {
        // A null holder comes from a failed inflation in onCreateViewHolder, so the row stays
        // empty.
        if (viewHolderParam == null) {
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
                final ChatMessage message = (ChatMessage) items.get(position);
                // trim drops leading and trailing whitespace. Null text stays null instead of
                // throwing.
                String msgBody = message.text == null ? null : message.text.trim();
                Log.e("e", "Content " + msgBody);
                final MessageHolder viewHolder = (MessageHolder) viewHolderParam;
                // A picture message has no text: setting null clears the text of a reused row.
                viewHolder.messageText.setText(msgBody);
                // The same text goes into both messageText and titleText.
                viewHolder.titleText.setText(msgBody);
                // A null bitmap clears the reused ImageView and collapses it with GONE, so
                // text-only rows take no image space.
                viewHolder.messageImage.setImageBitmap(message.bitmap);
                viewHolder.messageImage.setVisibility(message.bitmap == null ? View.GONE : View.VISIBLE);

                int tag = message.msgTag;
                // Made VISIBLE on every bind, so a reused row never stays hidden.
                viewHolder.categoryButton.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append("#");
                // Tag 2 gives love, 3 gives shayari and 16 gives status. Tag 1, and any other
                // value, falls back to jokes. For example, tag 3 shows "#" followed by the shayari
                // string.
                sb.append(context.getString((tag!=1)?((tag!=2)?(tag!=3)?(tag!=16)?R.string.jokes:R.string.status:R.string.shayari:R.string.love):R.string.jokes));


                viewHolder.categoryButton.setText(sb.toString());

                // The runnable is queued on titleText, so it runs after this bind returns, with
                // the text set above already in the view.
                viewHolder.titleText.post(new LineCountRunnable(this,viewHolder));


                // Listeners are rebuilt on every bind around this row's message, so a recycled row
                // acts on its current item, not the previous one.
                viewHolder.whatsAppButton.setOnClickListener(new ItemClickListener(this, message));
                viewHolder.copyButton.setOnClickListener(new ItemSecondaryClickListener(this, message));
                viewHolder.shareButton.setOnClickListener(new ItemDefaultClickListener(this, message));
            } else {
                UnifiedNativeAd nativeAd = (UnifiedNativeAd)items.get(position);
                AdViewHolder holder = (AdViewHolder) viewHolderParam;
                // An ad that is not a UnifiedNativeAdImpl makes populateAdView throw. The catch at
                // the end swallows it and skips the end-of-list checks for this bind.
                populateAdView(nativeAd,holder.adView);
            }
            // Prefetch step. This fires only while more data may exist, when the row 8 from the
            // end is bound. It reports the id of the last ChatMessage. A last item that is a native
            // ad is skipped in favour of the one before it. Example: 25 items fires at position 17;
            // if items.get(24) is an ad, items.get(23) supplies the id.
            if (!allLoaded && position == items.size() - 8) {
                int pos = items.size() - 1;
                ChatMessage message;
                if (items.get(pos) instanceof UnifiedNativeAd) {
                    message = (ChatMessage) items.get(pos - 1);
                } else {
                    message = (ChatMessage) items.get(pos);
                }
                notifyRequestId(message.msgId, false);
            }
            // Binding the final row starts a request keyed on the last message's id (the one before
            // a last native ad), unless a load is already running. The listener is not null-checked
            // here. If it is unset, the exception is caught below and no request starts.
            if (position == items.size() - 1) {
                int pos = items.size() - 1;
                ChatMessage message;
                if (items.get(pos) instanceof UnifiedNativeAd) {
                    pos--;
                }
                message = (ChatMessage) items.get(pos);
                if (!isLoading)
                    requestListener.onRequestStart(message.msgId, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addItem(int type, Object item) {
        if (type == 1) {
            items.add(item);
            return;
        }
        items.add(type, item);
    }

    /**
     * Logs the id at error level and passes it, with newRequest, to onRequestCancel. With no
     * listener, only the log runs, and a listener exception is caught here.
     */
    public void notifyRequestId(long id, boolean newRequest) {
        try {
            Log.e("e","new request id = "+id);
            if (requestListener != null) {
                requestListener.onRequestCancel(id, newRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onRequestStart receives the last message id, with loadMore false, from the final-row bind.
     * onRequestCancel receives the prefetch id through notifyRequestId.
     */
    public interface MessageRequestListener {
        void onRequestStart(long id, boolean loadMore);

        void onRequestCancel(long id, boolean loadMore);
    }

    /**
     * Copies msg plus the share footer as plain text labelled "SMS-Status".
     */
    public void copyToClipboard(String msg) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(
                    "SMS-Status",
                    msg+ ApplicationLoader.shareFooter
            );
            clipboard.setPrimaryClip(clip);
            // The toast shows msg alone, without the footer that went onto the clipboard.
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            shareCount++;
            if (shareCount % 3 == 0) {
                ApplicationLoader.showInterstitial();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * msgType 1 shares plain text. Any other type shares an image: ShareDbHelper's stored copy if
     * present, otherwise message.bitmap. When WriteStoragePermission.check(context) is false, a
     * toast is shown instead of the chooser.
     */
    public void shareMessage(ChatMessage message) {
        try {
            // msgType 1 is plain text. Every other type takes the image path.
            if (message.msgType != 1)
            {
                if (!WriteStoragePermission.check(context)) {
                    Toast.makeText(context, "Please give requred permission", Toast.LENGTH_LONG).show();
                } else {
                    // The stored copy, looked up by imageUrlPath, takes precedence over
                    // message.bitmap. If both are null, compress throws and the catch ends the
                    // share without counting it.
                    Bitmap icon = ShareDbHelper.instance.loadImage(message.imageUrlPath);
                    if (icon == null) {
                        icon = message.bitmap;
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    // insertImage writes the bitmap into the shared image store under the title
                    // "Title" and returns a content URI string for EXTRA_STREAM. A failed insert
                    // returns null, Uri.parse then throws, and the catch ends the share.
                    String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), icon, "Title", null);
                    Uri screenshotUri = Uri.parse(path);

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("image/jpeg");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, ApplicationLoader.shareFooter);
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                    // Activity.
                    sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            } else
            {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String textToShare = message.text + ApplicationLoader.shareFooter;
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SMS-Status");
                sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
            // This runs after both branches, so the count also rises when the permission toast
            // appears instead of a chooser.
            shareCount++;
            if (shareCount % 3 == 0) {
                ApplicationLoader.showInterstitial();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like shareMessage, but aims the intent straight at WhatsApp. It lists the activities
     * that accept the ACTION_SEND intent and takes the first whose package starts with
     * "com.whatsapp". If none matches, a toast is shown.
     */
    public void sendToWhatsApp(ChatMessage message) {
        try {
            if (message.msgType != 1)
            {
                if (!WriteStoragePermission.check(context)) {
                    Toast.makeText(context, "Please give requred permission", Toast.LENGTH_LONG).show();
                    // Returns before anything is counted, so a missing permission does not advance
                    // shareCount.
                    return;
                }
                Bitmap icon = ShareDbHelper.instance.loadImage(message.imageUrlPath);
                if (icon == null) {
                    icon = message.bitmap;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), icon, "Title", null);
                Uri screenshotUri = Uri.parse(path);

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/jpeg");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, ApplicationLoader.shareFooter);
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                boolean found = false;

                PackageManager pm = context.getApplicationContext().getPackageManager();

                // With flags 0, every activity able to receive this intent is listed. The loop
                // stops at the first match.
                List<ResolveInfo> appsList = pm.queryIntentActivities( sharingIntent, 0);
                for ( ResolveInfo info : appsList) {
                    String packageName = info.activityInfo.packageName;
                    // startsWith also matches longer package names that begin with this prefix,
                    // for example "com.whatsapp.w4b".
                    if( packageName.startsWith("com.whatsapp")){
                        ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                        sharingIntent = sharingIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Setting the component makes the intent explicit, so startActivity opens
                        // that WhatsApp activity directly with no chooser.
                        sharingIntent.setComponent(name);
                        found = true;
                        break;
                    }
                }
                // Image sends to WhatsApp leave shareCount unchanged. Only the text branch below
                // counts.
                if(found){
                    context.startActivity(sharingIntent);
                }else{
                    Toast.makeText(context, "Whats App not installed", Toast.LENGTH_SHORT).show();
                }
            } else
            {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = message.text + ApplicationLoader.shareFooter;
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                boolean found = false;

                PackageManager pm = context.getApplicationContext().getPackageManager();

                List<ResolveInfo> appsList = pm.queryIntentActivities( sharingIntent, 0);
                for ( ResolveInfo info : appsList) {
                    String packageName = info.activityInfo.packageName;
                    if( packageName.startsWith("com.whatsapp")){
                        ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                        sharingIntent = sharingIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                        sharingIntent.setComponent(name);
                        found = true;
                        break;
                    }
                }
                if(found){
                    context.startActivity(sharingIntent);
                    // Counted only when a WhatsApp activity was found and started. The "not
                    // installed" toast path does not count.
                    shareCount++;
                    if (shareCount % 3 == 0) {
                        ApplicationLoader.showInterstitial();
                    }
                }else{
                    Toast.makeText(context, "Whats App not installed", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

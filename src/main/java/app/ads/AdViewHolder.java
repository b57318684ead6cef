/*
 * Holds one native ad row for a RecyclerView; the constructor finds the UnifiedNativeAdView in the
 * item layout and registers each child view as the view for one ad asset.
 */
package app.ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.padmavati.newmarathidpstatus.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public UnifiedNativeAdView adView;

    public AdViewHolder(View v) {
        super(v);
        // The item layout must contain ad_view; if this lookup returns null, the next line throws.
        adView = v.findViewById(R.id.ad_view);
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }
}

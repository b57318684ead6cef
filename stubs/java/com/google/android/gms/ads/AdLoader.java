// Stand-in for the ads SDK native ad loader: takes load requests and never serves an ad.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.internal.ads.AdLoaderBuilder;

public class AdLoader {
    public AdLoader(Context context, AdLoaderBuilder built) {
    }

    public void loadAd(AdRequest request) {
    }
}

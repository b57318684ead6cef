// Stand-in for the ads SDK client singleton that starts native ad loader builders.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdClient {
    public static final AdClient instance = new AdClient();

    /** The builder factory (here the singleton itself). */
    public final AdClient factory = this;

    public AdLoaderBuilder newAdLoaderBuilder(Context context, String adUnitId, AdapterCreator adapterCreator) {
        return new AdLoaderBuilder();
    }
}

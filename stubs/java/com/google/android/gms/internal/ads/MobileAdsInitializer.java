// Stand-in for the ads SDK initializer: initialising does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class MobileAdsInitializer {
    private static final MobileAdsInitializer INSTANCE = new MobileAdsInitializer();

    public static MobileAdsInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String appId, Object settings) {
    }
}

// Stand-in for the ads SDK native ad implementation: holds the icon.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class UnifiedNativeAdImpl extends UnifiedNativeAd {
    /** Icon, or null. */
    public NativeAdImage icon;
}

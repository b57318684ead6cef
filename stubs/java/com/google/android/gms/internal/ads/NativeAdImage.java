// Stand-in for the ads SDK native ad image: holds its drawable.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public class NativeAdImage {
    public Drawable drawable;
}

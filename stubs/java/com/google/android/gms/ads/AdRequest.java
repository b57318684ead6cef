// Stand-in for the ads SDK ad request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
    /** The request as handed on to the interstitial (here the request itself). */
    public final AdRequest impl = this;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the ads SDK native ad (short asset names) and its loaded listener.
package c.c.b.b.a.b;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class j extends UnifiedNativeAd {
    public interface a_2 {
        void a(j nativeAd);
    }

    /** Advertiser. */
    public abstract String a();

    /** Body. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** Price. */
    public abstract String e();

    /** Star rating. */
    public abstract Double f();

    /** Store. */
    public abstract String g();

    public String getAdvertiser() {
        return a();
    }

    public String getBody() {
        return b();
    }

    public String getCallToAction() {
        return c();
    }

    public String getHeadline() {
        return d();
    }

    public String getPrice() {
        return e();
    }

    public Double getStarRating() {
        return f();
    }

    public String getStore() {
        return g();
    }
}

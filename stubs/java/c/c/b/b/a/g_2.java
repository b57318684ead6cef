// Stand-in for the ads SDK interstitial: takes load requests and never serves an ad.
package c.c.b.b.a;

import android.content.Context;

public class g_2 {
    /** The inner ad the app loads and shows through (here the interstitial itself). */
    public final g_2 a = this;

    public g_2(Context context) {
    }

    /** Ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
    }

    /** Loaded: never. */
    public boolean a() {
        return false;
    }

    /** Loading: never, a load is taken and dropped. */
    public boolean b() {
        return false;
    }

    /** Load. */
    public void a(c_2 request) {
    }

    /** Show. */
    public void d() {
    }
}

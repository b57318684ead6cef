// Stand-in for the ads SDK native ad loader: takes load requests and never serves an ad.
package c.c.b.b.a;

import android.content.Context;

import c.c.b.b.g.a.Ps;

public class b_2 {
    public b_2(Context context, Ps built) {
    }

    public void a(c_2 request) {
    }
}

// Stand-in for the ads SDK client singleton that starts native ad loader builders.
package c.c.b.b.g.a;

import android.content.Context;

public class Fs {
    public static final Fs a = new Fs();

    /** The builder factory (here the singleton itself). */
    public final Fs c_4 = this;

    public Ps a(Context context, String adUnitId, vz adapterCreator) {
        return new Ps();
    }
}

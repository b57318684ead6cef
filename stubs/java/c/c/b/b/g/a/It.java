// Stand-in for the ads SDK initializer: initialising does nothing.
package c.c.b.b.g.a;

import android.content.Context;

public class It {
    private static final It INSTANCE = new It();

    public static It a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object settings) {
    }
}

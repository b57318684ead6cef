// Stand-in for the support-library ContextCompat: permission check via the framework.
package b.g.b;

import android.content.Context;

public class a_2 {
    // checkSelfPermission
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}

// Stand-in for the support-library ActivityCompat: permission rationale and request via the
// framework Activity.
package b.g.a;

import android.app.Activity;

public class b_2 {
    // shouldShowRequestPermissionRationale
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    // requestPermissions
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

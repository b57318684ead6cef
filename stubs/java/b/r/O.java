// Stand-in for a shrunk library helper the app calls for null checks and logging.
package b.r;

import android.util.Log;

public class O {
    /** Throws a NullPointerException with message when object is null. */
    public static void a(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void b(String message, Throwable error) {
        Log.e("O", message, error);
    }

    public static void c(String message, Throwable error) {
        Log.w("O", message, error);
    }
}

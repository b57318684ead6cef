// Stand-in for a shrunk library helper the app calls for null checks, logging, the app's one
// request queue and the charset of a response.
package b.r;

import android.content.Context;
import android.util.Log;

import c.a.b.r;

import java.util.Map;

public class O {
    private static r queue;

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

    public static synchronized r e(Context context) {
        if (queue == null) {
            queue = new r();
        }
        return queue;
    }

    /** The charset= parameter of the Content-Type header, or defaultCharset. */
    public static String a(Map<String, String> headers, String defaultCharset) {
        String type = headers.get("Content-Type");
        if (type != null) {
            for (String param : type.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }
}

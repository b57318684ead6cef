// Stand-in for the HTTP library's response holder: its two listener interfaces.
package com.android.volley;

public class Response {
    /** Gets the parsed response, on the main thread. */
    public interface Listener {
        void onResponse(Object response);
    }

    /** Gets the error, on the main thread. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}

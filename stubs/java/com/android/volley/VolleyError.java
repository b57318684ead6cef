// Stand-in for the HTTP library's request error.
package com.android.volley;

public class VolleyError extends Exception {
    /** The response, or null when none arrived. */
    public final NetworkResponse networkResponse;

    public VolleyError(String message, NetworkResponse response) {
        super(message);
        this.networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }
}

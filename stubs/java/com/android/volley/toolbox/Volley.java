// Stand-in for the HTTP library's entry point: the app's one request queue.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {
    private static RequestQueue queue;

    /**
     * One shared queue is returned, while the library makes and starts a new one on each call.
     */
    public static synchronized RequestQueue newRequestQueue(Context context) {
        if (queue == null) {
            queue = new RequestQueue();
        }
        return queue;
    }
}

// Stand-in for the HTTP library's network response: body bytes and headers.
package com.android.volley;

import java.util.Map;

public class NetworkResponse {
    public final byte[] data;
    /** Headers, keys case-insensitive. */
    public final Map<String, String> headers;

    public NetworkResponse(byte[] body, Map<String, String> headers) {
        this.data = body;
        this.headers = headers;
    }
}

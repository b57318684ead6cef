// Stand-in for the HTTP library's string request: the answer is the body as a String.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public class StringRequest {
    public final int method;
    public final String url;
    public final Response.Listener listener;
    public final Response.ErrorListener errorListener;

    /** method 0 GET, 1 POST. */
    public StringRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Body bytes; none by default. */
    public byte[] getBody() {
        return null;
    }

    /** Body content type. */
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** The answer handed to the listener; runs on the worker thread. */
    public Object parse(NetworkResponse response) throws Exception {
        // Without a charset parameter the body is read as UTF-8, while the library StringRequest
        // falls back to ISO-8859-1.
        return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
    }
}

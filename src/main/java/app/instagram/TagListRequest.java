/*
 * Volley string request that also carries the InstagramFragment that made it. The method, url and
 * both listeners pass to StringRequest unchanged, and the response body reaches the listener as a
 * String.
 */
package app.instagram;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The GET string request for the tag list; the answer goes to the fragment's listeners as text.
 */
public class TagListRequest extends StringRequest {

    public final InstagramFragment fragment;

    public TagListRequest(InstagramFragment fragment, int method, String url,
                          Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }
}

/*
 * Volley string request that keeps the CategoryFetcher that built it. The method, url and
 * listeners go to StringRequest as given, and the body is delivered as text.
 */
package app.share;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A GET string request made by CategoryFetcher; the answer goes to its listeners as text.
 */
public class CategoryRequest extends StringRequest {

    public final CategoryFetcher fetcher;

    public CategoryRequest(CategoryFetcher fetcher, int method, String url,
                           Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fetcher = fetcher;
    }
}

package app.share;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MessageErrorListener implements Response.ErrorListener {
    public final CategoryFetcher loader;

    /**
     * Logs the error and hands the fetcher's listener a null result, which clears its loading
     * indicators.
     */
    public MessageErrorListener(CategoryFetcher categoryFetcher) {
        loader = categoryFetcher;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VOLLEY", error.toString());
        if (loader.listener != null)
            loader.listener.onResult(null);
    }
}

package app.share;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs the error and hands the fetcher's listener a null topic list (flag true), which clears its
 * loading indicators.
 */
public class CategoryErrorListener implements Response.ErrorListener {

    public final CategoryFetcher loader;

    public CategoryErrorListener(CategoryFetcher loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VOLLEY", error.toString());
        if(loader.listener != null)
            loader.listener.onResultWithFlag(null, true);
    }
}

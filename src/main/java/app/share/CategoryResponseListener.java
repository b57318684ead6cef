/*
 * Passes the raw category response string to the fetcher's listener with flag true.
 * TopicListFragment.onResultWithFlag parses only that case as a topic list. With no listener set,
 * the response is only logged.
 */
package app.share;

import android.util.Log;

import com.android.volley.Response;

public class CategoryResponseListener implements Response.Listener {

    public final CategoryFetcher loader;

    public CategoryResponseListener(CategoryFetcher loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String) response;
        Log.e("VOLLEY Response = ", "Category Res"+data);
        if(loader.listener != null)
            loader.listener.onResultWithFlag(data, true);
    }

}

/*
 * Forwards the icon response string with flag false. TopicListFragment.onResultWithFlag acts only
 * on flag true, so there this response goes no further than the log.
 */
package app.share;

import android.util.Log;

import com.android.volley.Response;

public class IconResponseListener implements Response.Listener {

    public final CategoryFetcher loader;

    public IconResponseListener(CategoryFetcher loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String) response;
        Log.e("VOLLEY Response = ", "Icons"+data);
        if(loader.listener != null)
            loader.listener.onResultWithFlag(data, false);
    }

}

/*
 * Forwards a page of messages to the listener's onResult, where TopicListFragment parses it into
 * rows. Nothing is forwarded when no listener is set.
 */
package app.share;

import android.util.Log;

import com.android.volley.Response;

public class MessageResponseListener implements Response.Listener {

    public final CategoryFetcher loader;

    public MessageResponseListener(CategoryFetcher loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Object response) {
        String data = (String) response;
        Log.i("VOLLEY Response = ", data);
        if(loader.listener != null)
            loader.listener.onResult(data);
    }

}

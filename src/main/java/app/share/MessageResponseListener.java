package app.share;

import android.util.Log;

/**
 * Forwards message responses to the listener's onResult. Skipped when no listener is set.
 */
public class MessageResponseListener implements c.a.b.s.b_2 {

    public final CategoryFetcher loader;

    public MessageResponseListener(CategoryFetcher loader) {
        this.loader = loader;
    }

    @Override
    public void a(Object response) {
        String data = (String) response;
        Log.i("VOLLEY Response = ", data);
        if(loader.listener != null)
            loader.listener.onResult(data);
    }

}

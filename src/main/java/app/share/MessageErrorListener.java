package app.share;

import android.util.Log;

public class MessageErrorListener implements c.a.b.s.a_2 {
    /**
     * Only logs the error. The fetcher argument is not kept, so nothing reaches ResultListener.
     */
    public MessageErrorListener(CategoryFetcher categoryFetcher) {

    }

    @Override
    public void a(c.a.b.w error) {
        Log.e("VOLLEY", error.toString());
    }
}

package app.share;

import android.util.Log;

public class MessageErrorListener implements c.a.b.s.a_2 {
    public final CategoryFetcher loader;

    /**
     * Logs the error and hands the fetcher's listener a null result, which clears its loading
     * indicators.
     */
    public MessageErrorListener(CategoryFetcher categoryFetcher) {
        loader = categoryFetcher;
    }

    @Override
    public void a(c.a.b.w error) {
        Log.e("VOLLEY", error.toString());
        if (loader.listener != null)
            loader.listener.onResult(null);
    }
}

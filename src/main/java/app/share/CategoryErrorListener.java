package app.share;

import android.util.Log;

/**
 * Only logs the error. The fetcher's listener gets no callback.
 */
public class CategoryErrorListener implements c.a.b.s.a_2 {

    public CategoryErrorListener(CategoryFetcher loader) {
    }

    @Override
    public void a(c.a.b.w error) {
        Log.e("VOLLEY", error.toString());
    }
}

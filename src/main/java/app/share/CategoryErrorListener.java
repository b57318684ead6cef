package app.share;

import android.util.Log;

/**
 * Logs the error and hands the fetcher's listener a null topic list (flag true), which clears its
 * loading indicators.
 */
public class CategoryErrorListener implements c.a.b.s.a_2 {

    public final CategoryFetcher loader;

    public CategoryErrorListener(CategoryFetcher loader) {
        this.loader = loader;
    }

    @Override
    public void a(c.a.b.w error) {
        Log.e("VOLLEY", error.toString());
        if(loader.listener != null)
            loader.listener.onResultWithFlag(null, true);
    }
}

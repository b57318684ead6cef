package app.share;

import android.util.Log;

/**
 * Only logs icon request errors. No callback reaches the listener.
 */
public class IconErrorListener implements c.a.b.s.a_2 {

    public IconErrorListener(CategoryFetcher loader) {
    }

    @Override
    public void a(c.a.b.w error) {
        Log.e("VOLLEY", error.toString());
    }
}

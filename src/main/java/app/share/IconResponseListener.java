package app.share;

import android.util.Log;

/**
 * Forwards an icon response with flag false, which TopicListFragment ignores.
 */
public class IconResponseListener implements c.a.b.s.b_2 {

    public final CategoryFetcher loader;

    public IconResponseListener(CategoryFetcher loader) {
        this.loader = loader;
    }

    @Override
    public void a(Object response) {
        String data = (String) response;
        Log.e("VOLLEY Response = ", "Icons"+data);
        if(loader.listener != null)
            loader.listener.onResultWithFlag(data, false);
    }

}

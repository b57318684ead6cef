/*
 * Logs a failed icon request under the tag VOLLEY and notifies no listener.
 */
package app.share;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class IconErrorListener implements Response.ErrorListener {

    public IconErrorListener(CategoryFetcher loader) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VOLLEY", error.toString());
    }
}

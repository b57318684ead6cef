/*
 * Handles a failed tag-list request for InstagramFragment by logging the error and hiding the
 * fragment's loader views.
 */
package app.instagram;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TagErrorListener implements Response.ErrorListener {

    public final InstagramFragment fragment;

    public TagErrorListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    /** Logs the error and stops the fragment's loaders; a list already shown stays. */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("e", error.toString());
        fragment.loadingText.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.GONE);
    }
}

package app.instagram;

import android.util.Log;
import android.view.View;

import c.a.b.s;
import c.a.b.w;

public class TagErrorListener implements s.a_2 {

    public final InstagramFragment fragment;

    public TagErrorListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    /** Logs the error and stops the fragment's loaders; a list already shown stays. */
    @Override
    public void a(w error) {
        Log.e("e", error.toString());
        fragment.loadingText.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.GONE);
    }
}

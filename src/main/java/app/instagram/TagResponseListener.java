/*
 * Passes the tag-list server answer to InstagramFragment, which caches it and then shows it.
 */
package app.instagram;

import com.android.volley.Response;

public class TagResponseListener implements Response.Listener {

    public final InstagramFragment fragment;

    public TagResponseListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The cast requires the request to deliver its answer as a String.
        String str = (String) response;
        // cache the Json for better offline usage
        InstagramFragment.saveTagsFromResponse(fragment, str);
    }
}

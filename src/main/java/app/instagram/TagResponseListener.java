package app.instagram;

import c.a.b.s;

public class TagResponseListener implements s.b_2 {

    public final InstagramFragment fragment;

    public TagResponseListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object response) {
        String str = (String) response;
        // cache the Json for better offline usage
        InstagramFragment.saveTagsFromResponse(fragment, str);
    }
}

package app.instagram;

/**
 * The GET string request for the tag list; the answer goes to the fragment's listeners as text.
 */
public class TagListRequest extends c.a.b.a.l {

    public final InstagramFragment fragment;

    public TagListRequest(InstagramFragment fragment, int method, String url,
                          c.a.b.s.b_2 listener, c.a.b.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }
}

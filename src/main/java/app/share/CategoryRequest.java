package app.share;

/**
 * A GET string request made by CategoryFetcher; the answer goes to its listeners as text.
 */
public class CategoryRequest extends c.a.b.a.l {

    public final CategoryFetcher fetcher;

    public CategoryRequest(CategoryFetcher fetcher, int method, String url,
                           c.a.b.s.b_2 listener, c.a.b.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.fetcher = fetcher;
    }
}

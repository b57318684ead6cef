// Stand-in for the fast image loader's entry point: the loader singleton, its settings and its
// spec builders. The work is done by the app's own engine, app.image.ImageLoader; downloads go
// through the configured client e.
package c.e.a;

import android.content.Context;

import app.image.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class d_2 extends ImageLoader {
    /** Settings; nothing here needs them. */
    public static final Settings a = new Settings();

    /** Each application's loader: a view of an earlier application (as left by an earlier test) keeps its own. */
    private static final Map<Context, d_2> loaders = new HashMap<>();

    /** The newest loader, which the spec builders register with. */
    private static d_2 instance;

    /** The HTTP client pictures are downloaded with. */
    public c.e.a.a.b_2 e;

    private d_2(Context context) {
        super(context);
    }

    /** The loader of this application (a new application, as in a new test, gets a new one). */
    public static synchronized d_2 a(Context context) {
        d_2 loader = loaders.get(context.getApplicationContext());
        if (loader == null) {
            loader = instance = new d_2(context);
            loaders.put(loader.context, loader);
        }
        return loader;
    }

    /** A builder for the spec to register under key. */
    public static g a(String key) {
        return new g(instance, key);
    }

    @Override
    public void download(String url, File file) throws IOException {
        e.a(url, file);
    }

    public static class Settings {
        public Settings b(boolean value) {
            return this;
        }

        public Settings a(int value) {
            return this;
        }

        public Settings a(boolean value) {
            return this;
        }
    }
}

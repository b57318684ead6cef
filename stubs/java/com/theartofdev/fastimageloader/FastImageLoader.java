// Stand-in for the fast image loader's entry point: the loader singleton, its settings and its
// spec builders. The work is done by the app's own engine, app.image.ImageLoader; downloads go
// through the configured httpClient.
package com.theartofdev.fastimageloader;

import android.content.Context;

import app.image.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FastImageLoader extends ImageLoader {
    /** Settings; nothing here needs them. */
    public static final Settings settings = new Settings();

    /** Each application's loader: a view of an earlier application (as left by an earlier test) keeps its own. */
    private static final Map<Context, FastImageLoader> loaders = new HashMap<>();

    /** The newest loader, which the spec builders register with. */
    private static FastImageLoader instance;

    /** The HTTP client pictures are downloaded with. */
    public HttpClient httpClient;

    private FastImageLoader(Context context) {
        super(context);
    }

    /** The loader of this application (a new application, as in a new test, gets a new one). */
    public static synchronized FastImageLoader init(Context context) {
        FastImageLoader loader = loaders.get(context.getApplicationContext());
        if (loader == null) {
            loader = instance = new FastImageLoader(context);
            loaders.put(loader.context, loader);
        }
        return loader;
    }

    /** A builder for the spec to register under key. */
    public static ImageLoadSpecBuilder buildSpec(String key) {
        return new ImageLoadSpecBuilder(instance, key);
    }

    @Override
    public void download(String url, File file) throws IOException {
        httpClient.download(url, file);
    }

    public static class Settings {
        public Settings setWriteLogsToLogcat(boolean value) {
            return this;
        }

        public Settings setLogLevel(int value) {
            return this;
        }

        public Settings setDebugIndicator(boolean value) {
            return this;
        }
    }
}

// Stand-in for the fast image loader's spec builder: registers an app.media.image.ImageSpec.
package c.e.a;

import android.content.res.Resources;

import app.image.ImageLoader;
import app.media.image.ImageSpec;

public class g {
    private final ImageLoader loader;
    private final String key;
    private int widthRes;
    private int heightRes;

    g(ImageLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    /** Width and height as dimen resources. */
    public void a(int widthDimen, int heightDimen) {
        widthRes = widthDimen;
        heightRes = heightDimen;
    }

    /** Registers the spec. */
    public void a() {
        Resources res = loader.context.getResources();
        loader.specs.put(key, new ImageSpec(key, res.getDimensionPixelSize(widthRes), res.getDimensionPixelSize(heightRes)));
    }
}

// Stand-in for the fast image loader's spec builder: registers an app.media.image.ImageSpec.
package com.theartofdev.fastimageloader;

import android.content.res.Resources;

import app.image.ImageLoader;
import app.media.image.ImageSpec;

public class ImageLoadSpecBuilder {
    private final ImageLoader loader;
    private final String key;
    private int widthRes;
    private int heightRes;

    ImageLoadSpecBuilder(ImageLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    /** Width and height as dimen resources. */
    public void setDimensionByResource(int widthDimen, int heightDimen) {
        widthRes = widthDimen;
        heightRes = heightDimen;
    }

    /** Registers the spec. */
    public void build() {
        Resources res = loader.context.getResources();
        loader.specs.put(key, new ImageSpec(key, res.getDimensionPixelSize(widthRes), res.getDimensionPixelSize(heightRes)));
    }
}

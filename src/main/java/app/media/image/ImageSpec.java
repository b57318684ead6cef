/*
 * Named size bounds for loading. ImageLoader decodes pictures to fit within width x height, and
 * asks keyBuilder for the download address, which is also hashed into the cache file name.
 * keyBuilder is always URI_KEY, so the address is the uri itself and two specs for one uri share a
 * cache file.
 */
package app.media.image;

/**
 * A named picture size: loaded pictures are scaled down to fit within width x height pixels.
 */
public class ImageSpec {

    /** Turns a request's uri into the address the picture is downloaded from. */
    public interface KeyBuilder {
        String buildKey(String uri, ImageSpec spec);
    }

    // Downloads the uri as it is.
    public static final KeyBuilder URI_KEY = new KeyBuilder() {
        @Override
        public String buildKey(String uri, ImageSpec spec) {
            return uri;
        }
    };

    public final String key;
    public final int width;
    public final int height;
    public final KeyBuilder keyBuilder = URI_KEY;

    public ImageSpec(String key, int width, int height) {
        this.key = key;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        // For example, "thumb 200x200" for key "thumb" with size 200 by 200.
        return key + " " + width + "x" + height;
    }
}

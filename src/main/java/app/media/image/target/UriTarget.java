/*
 * Base target holding the uri that ImageLoader.loadImage last bound it to. Rebinding replaces the
 * uri.
 */
package app.media.image.target;

import app.media.image.ImageTarget;

/**
 * A target bound to one uri at a time; a picture for any other uri is not delivered to it.
 */
public abstract class UriTarget implements ImageTarget {
    public String uri;
}

// Stand-in for the fast image loader's ImageView: shows a placeholder, then the picture the
// app's engine (app.image.ImageLoader through FastImageLoader) loads for the url it is bound to.
package com.theartofdev.fastimageloader.target;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.media.image.BitmapEntry;
import app.media.image.target.UriTarget;

import com.theartofdev.fastimageloader.FastImageLoader;

public class TargetImageView extends ImageView {
    private Drawable placeholder;
    private final UriTarget target = new UriTarget() {
        @Override
        public void onBitmapLoaded(BitmapEntry bitmap) {
            setImageBitmap(bitmap.bitmap);
        }
    };

    public TargetImageView(Context context) {
        super(context);
    }

    public TargetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    /** Shows the placeholder, then the picture at url sized by the spec registered as specKey. */
    public void loadImage(String url, String specKey) {
        target.uri = url;
        setImageDrawable(placeholder);
        if (url != null) {
            FastImageLoader.init(getContext()).loadImage(target, url, specKey);
        }
    }

    public String getUrl() {
        return target.uri;
    }
}

/*
 * Full-screen picture viewer. open packs the url and the spec key into the intent, and onCreate
 * loads them into a TargetImageView with a default placeholder. Every touch on the activity goes
 * to a ScaleGestureDetector, whose listener multiplies a running scale and applies it to the view.
 * The scale field lasts between gestures, so each pinch continues from the last zoom level.
 */
package com.ellara.newmarathidpstatus.zoom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.app.AppCompatActivity;

import com.padmavati.newmarathidpstatus.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

/**
 * Shows one picture full screen; pinching zooms it between its fitted size and five times that.
 */
public class ZoomActivity extends AppCompatActivity {
    public TargetImageView zoomImage;
    public ScaleGestureDetector scaleDetector;
    /**
     * A scale of 1 is the fitted size; onScale keeps the value within 1 to 5.
     */
    public float scale = 1f;

    /**
     * Opens the zoom screen for url, loaded with specKey. rowSpecKey, the spec the calling row
     * shows it with, is not needed here.
     */
    public static void open(Activity activity, String url, String specKey, String rowSpecKey) {
        Intent intent = new Intent(activity, ZoomActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("spec", specKey);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
        zoomImage = findViewById(R.id.zoomImageView);
        zoomImage.setPlaceholder(getResources().getDrawable(R.drawable.default_photo));
        // The extras are read under the same keys that open writes, "url" and "spec".
        zoomImage.loadImage(getIntent().getStringExtra("url"), getIntent().getStringExtra("spec"));
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scaleDetector.onTouchEvent(event);
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Example: a scale of 4 with factor 1.5 gives 6, which is clamped to 5. A scale of 1
            // with factor 0.8 gives 0.8, which is clamped back to 1.
            scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
            // Both axes get the same value, so the picture keeps its aspect ratio. The scaling
            // centres on the view's pivot, which by default is its middle.
            zoomImage.setScaleX(scale);
            zoomImage.setScaleY(scale);
            return true;
        }
    }
}

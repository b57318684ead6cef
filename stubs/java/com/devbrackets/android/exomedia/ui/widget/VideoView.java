// Stand-in for the media library's video view: the framework VideoView, with the library's on-screen
// control as a tap that plays, or pauses while playing.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import c.b.a.a.b.b_2;
import c.b.a.a.b.d_2;

public class VideoView extends android.widget.VideoView {
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
        });
    }

    public void setOnPreparedListener(d_2 listener) {
    }

    public void setOnCompletionListener(b_2 listener) {
    }

    /** Pause. */
    public void c() {
        pause();
    }

    /** Release. */
    public void h() {
        stopPlayback();
    }
}

package app.instagram;

import android.util.Log;

import c.a.b.s;
import c.a.b.w;

public class TagErrorListener implements s.a_2 {

    public TagErrorListener(InstagramFragment fragment) {
    }

    @Override
    public void a(w error) {
        Log.e("e", error.toString());
    }
}

// Stand-in for the ads SDK native ad image: holds its drawable.
package c.c.b.b.g.a;

import android.graphics.drawable.Drawable;

public class Fv {
    public Drawable b_4;
}

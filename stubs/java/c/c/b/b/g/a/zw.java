// Stand-in for the ads SDK native ad implementation: holds the icon.
package c.c.b.b.g.a;

import c.c.b.b.a.b.j;

public abstract class zw extends j {
    /** Icon, or null. */
    public Fv c_4;
}

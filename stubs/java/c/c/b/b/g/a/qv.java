// Stand-in for the ads SDK wrapper of native ad options.
package c.c.b.b.g.a;

import c.c.b.b.a.b.c_2;

public class qv {
    public qv(c_2 options) {
    }
}

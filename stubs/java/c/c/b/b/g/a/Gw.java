// Stand-in for the ads SDK wrapper of a native ad loaded listener.
package c.c.b.b.g.a;

import c.c.b.b.a.b.j;

public class Gw {
    public Gw(j.a_2 listener) {
    }
}

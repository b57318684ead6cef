// Stand-in for the ads SDK wrapper of an ad listener.
package c.c.b.b.g.a;

import c.c.b.b.a.a_2;

public class js {
    public js(a_2 listener) {
    }
}

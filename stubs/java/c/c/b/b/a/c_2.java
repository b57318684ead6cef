// Stand-in for the ads SDK ad request and its builder.
package c.c.b.b.a;

public class c_2 {
    /** The request as handed on to the interstitial (here the request itself). */
    public final c_2 a = this;

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}

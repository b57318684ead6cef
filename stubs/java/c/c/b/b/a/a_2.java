// Stand-in for the ads SDK ad listener base: every callback is empty (the stand-ins never call them).
package c.c.b.b.a;

public abstract class a_2 {
    /** Closed. */
    public void a() {
    }

    /** Failed to load. */
    public void a(int errorCode) {
    }

    /** Left the application. */
    public void c() {
    }

    /** Loaded. */
    public void d() {
    }

    /** Opened. */
    public void e() {
    }
}

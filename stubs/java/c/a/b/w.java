// Stand-in for the HTTP library's request error.
package c.a.b;

public class w extends Exception {
    /** The response, or null when none arrived. */
    public final m a;

    public w(String message, m response) {
        super(message);
        this.a = response;
    }

    public w(Throwable cause) {
        super(cause);
        this.a = null;
    }
}

// Stand-in for the HTTP library's response holder: its two listener interfaces.
package c.a.b;

public class s {
    /** Gets the parsed response, on the main thread. */
    public interface b_2 {
        void a(Object response);
    }

    /** Gets the error, on the main thread. */
    public interface a_2 {
        void a(w error);
    }
}

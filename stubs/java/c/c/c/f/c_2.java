// Stand-in for the push service's remote message: a title and a body.
package c.c.c.f;

public class c_2 {
    /** The notification part of a message. */
    public static class a_2 {
        public final String a;
        public final String b;

        public a_2(String title, String body) {
            a = title;
            b = body;
        }
    }

    private final a_2 notification;

    public c_2(String title, String body) {
        notification = new a_2(title, body);
    }

    public a_2 b() {
        return notification;
    }
}

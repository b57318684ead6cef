// Stand-in for the HTTP library's string request: the answer is the body as a String.
package c.a.b.a;

import b.r.O;

import c.a.b.m;
import c.a.b.s;

public class l {
    public final int method;
    public final String url;
    public final s.b_2 listener;
    public final s.a_2 errorListener;

    /** method 0 GET, 1 POST. */
    public l(int method, String url, s.b_2 listener, s.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Body bytes; none by default. */
    public byte[] a() {
        return null;
    }

    /** Body content type. */
    public String b() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** The answer handed to the listener; runs on the worker thread. */
    public Object parse(m response) throws Exception {
        return new String(response.a, O.a(response.b, "UTF-8"));
    }
}

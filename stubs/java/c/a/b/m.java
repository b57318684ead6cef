// Stand-in for the HTTP library's network response: body bytes and headers.
package c.a.b;

import java.util.Map;

public class m {
    public final byte[] a;
    /** Headers, keys case-insensitive. */
    public final Map<String, String> b;

    public m(byte[] body, Map<String, String> headers) {
        this.a = body;
        this.b = headers;
    }
}

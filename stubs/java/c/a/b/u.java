// Stand-in for the HTTP library's server error: an HTTP error status, with the response.
package c.a.b;

public class u extends w {
    public u(int status, m response) {
        super("HTTP status " + status, response);
    }
}

// Stand-in for the HTTP library's server error: an HTTP error status, with the response.
package com.android.volley;

public class ServerError extends VolleyError {
    public ServerError(int status, NetworkResponse response) {
        super("HTTP status " + status, response);
    }
}

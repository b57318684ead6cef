// Stand-in for the HTTP library's JSON object request: sends a JSONObject, answers a JSONObject.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class JsonObjectRequest extends StringRequest {
    public final JSONObject body;

    public JsonObjectRequest(int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    /**
     * A body that isn't a JSON object throws here, whereas Volley's JsonObjectRequest returns a
     * ParseError.
     */
    @Override
    public Object parse(NetworkResponse response) throws Exception {
        return new JSONObject((String) super.parse(response));
    }
}

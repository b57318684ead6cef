// Stand-in for the HTTP library's JSON object request: sends a JSONObject, answers a JSONObject.
package c.a.b.a;

import c.a.b.m;
import c.a.b.s;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class i extends l {
    public final JSONObject body;

    public i(int method, String url, JSONObject body, s.b_2 listener, s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    @Override
    public byte[] a() {
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String b() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Object parse(m response) throws Exception {
        return new JSONObject((String) super.parse(response));
    }
}

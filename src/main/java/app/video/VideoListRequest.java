/*
 * Volley string request whose body is a JSON object built from the owning task's categoryId, with
 * a fixed type of 0.
 */
package app.video;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class VideoListRequest extends StringRequest {

    public final VideoListTask task;

    public VideoListRequest(VideoListTask task, int method, String url,
                             Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.task = task;
    }

    @Override
    public byte[] getBody() {
        JSONObject json = new JSONObject();
        try {
            // For example, a categoryId of 0 gives the body {"id":0,"type":0}.
            json.put("id", task.categoryId);
            json.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getBytes() encodes with the platform default charset, while the content type declares
        // utf-8.
        return json.toString().getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}

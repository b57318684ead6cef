package app.video;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoListRequest extends c.a.b.a.l {

    public final VideoListTask task;

    public VideoListRequest(VideoListTask task, int method, String url,
                             c.a.b.s.b_2 listener, c.a.b.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.task = task;
    }

    /**
     * Body is a JSON object of the task's categoryId and type 0, e.g. categoryId 12 gives
     * {"id":12,"type":0}.
     */
    @Override
    public byte[] a() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", task.categoryId);
            json.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString().getBytes();
    }

    @Override
    public String b() {
        return "application/json; charset=utf-8";
    }
}

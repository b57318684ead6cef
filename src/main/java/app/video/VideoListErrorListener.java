package app.video;

import android.util.Log;

import b.r.O;

import c.a.b.m;
import c.a.b.u;
import c.a.b.w;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs every request error; only a u error with a response has its body decoded and parsed, and
 * failures are only printed. The fragment then gets an empty page, which stops its loaders.
 */
public class VideoListErrorListener implements c.a.b.s.a_2 {

    public final VideoListTask task;

    public VideoListErrorListener(VideoListTask task) {
        this.task = task;
    }

    @Override
    public void a(w error) {
        Log.d("ERROR", new StringBuilder("error => ").append(error.toString()).toString());
        m response = error.a;
        String res;
        if (error instanceof u && response != null) {
            try {
                // "utf-8" is passed to O.a together with the response's b field to pick the
                // charset.
                res = new String(response.a, O.a(response.b, "utf-8"));
                new JSONObject(res);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (JSONException e2) {
                // returned data is not JSONObject?
                e2.printStackTrace();
            }
        }
        ((VideoListFragment) task.listener).addVideos(new JSONArray());
    }
}

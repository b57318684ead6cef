package app.video;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs every request error; only a ServerError with a response has its body decoded and parsed,
 * and failures are only printed. The fragment then gets an empty page, which stops its loaders.
 */
public class VideoListErrorListener implements Response.ErrorListener {

    public final VideoListTask task;

    public VideoListErrorListener(VideoListTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ERROR", new StringBuilder("error => ").append(error.toString()).toString());
        NetworkResponse response = error.networkResponse;
        String res;
        if (error instanceof ServerError && response != null) {
            try {
                // "utf-8" is passed to HttpHeaderParser.parseCharset together with the response's
                // headers to pick the charset.
                res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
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

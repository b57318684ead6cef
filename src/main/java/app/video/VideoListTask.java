/*
 * AsyncTask whose background step only builds and queues a POST for the video list. The results
 * come back through VideoListResponseListener or VideoListErrorListener, not through the task's
 * return value.
 */
package app.video;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class VideoListTask extends AsyncTask {

    public interface ResultListener {}

    public ResultListener listener;
    public Context context;

    public long categoryId;

    public VideoListTask(Context context, long categoryId) {
        this.context = context;
        this.categoryId = categoryId;
    }

    public void fetchVideos() {
        Log.e("e", new StringBuilder("Id = ").append(categoryId).toString());
        // Request a string response
        String url = "https://videos.example:8443/video/api/v1/getvideos";

        // Method 1 is POST in Volley; the request reads categoryId from this task when it builds
        // its body.
        StringRequest jsonRequest = new VideoListRequest(this, 1, url,
                new VideoListResponseListener(this), new VideoListErrorListener(this));

        // Each call creates a new request queue.
        Volley.newRequestQueue(context).add(jsonRequest);
    }

    public void parseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A non-zero error value, a missing field or malformed JSON skips addVideos, so the
            // fragment's loading views stay as they were.
            if (json.getInt("error") == 0) {
                // hand the videos to the fragment
                ((VideoListFragment) listener).addVideos(json.getJSONArray("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            fetchVideos();

        } catch (Exception e)  {
            e.printStackTrace();
        }
        return null;
    }
}

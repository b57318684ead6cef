/*
 * Success callback that casts Volley's response to a String and passes it to the task's
 * parseResponse.
 */
package app.video;

import com.android.volley.Response;

public class VideoListResponseListener implements Response.Listener {

    public final VideoListTask task;

    public VideoListResponseListener(VideoListTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object res) {
        String response = (String) res;
        task.parseResponse(response);
    }
}

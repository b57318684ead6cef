package app.video;

public class VideoListResponseListener implements c.a.b.s.b_2 {

    public final VideoListTask task;

    public VideoListResponseListener(VideoListTask task) {
        this.task = task;
    }

    /**
     * The response arrives as a String and is passed unparsed to parseResponse.
     */
    @Override
    public void a(Object res) {
        String response = (String) res;
        task.parseResponse(response);
    }
}

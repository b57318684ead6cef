/*
 * Plain holder for one feed entry: its id, its video URL and its image URL.
 */
package app.video;

public class VideoItem {


    public long id;
    public String url;
    public String imageUrl;

    public VideoItem(long id, String url, String imageUrl) {
        this.id = id;

        this.url = url;
        this.imageUrl = imageUrl;
    }
}

/*
 * Plain item record; click listeners pass imageId to openCategory.
 */
package app.share;

public class ImageItem {
    public String name;
    public String path;
    public long id;
    public int count;
    public int imageId;
}

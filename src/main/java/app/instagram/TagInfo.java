/*
 * One tag row's data, filled by InstagramFragment.parseTagList and sent on as intent extras.
 */
package app.instagram;

public class TagInfo {
    public String tagName;
    public String tagIdName;
    public String parseKey;
    public int tagType;
    public String tagParseUrl;
    public String profileParseUrl;
}

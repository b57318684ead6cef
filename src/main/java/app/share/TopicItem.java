/*
 * Plain data for one topic: the parsed id, name, status and rank, plus an icon filled in later.
 */
package app.share;

public class TopicItem {

    public int id;
    public String name;
    public String icon;
    public int status,rank;
}

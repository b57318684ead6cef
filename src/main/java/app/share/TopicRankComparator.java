/*
 * Sorts TopicItem objects by ascending rank, as TopicCategoryFragment does after parsing. The
 * fragment passed in is not kept.
 */
package app.share;

import java.util.Comparator;

public class TopicRankComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        TopicItem o3 = (TopicItem) o1;
        TopicItem o4 = (TopicItem) o2;
        return o3.rank - o4.rank;
    }

    public TopicRankComparator(TopicCategoryFragment fragment) {}
}

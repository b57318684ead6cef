// Stand-in for androidx StaggeredGridLayoutManager: `spans` columns, one span per item, laid
// out line by line (vertical only, as the app uses it).
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    final int spans;

    /**
     * No staggering: items go in lines rather than into the shortest column, as the library places
     * them.
     */
    public StaggeredGridLayoutManager(int spans, int orientation) {
        this.spans = spans;
    }

    @Override
    int spanCount() {
        return spans;
    }
}

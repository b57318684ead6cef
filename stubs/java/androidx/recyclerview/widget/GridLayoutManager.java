// Stand-in for androidx GridLayoutManager: lines of `spans` spans, item sizes from its
// SpanSizeLookup.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    final int spans;
    SpanSizeLookup lookup;

    public GridLayoutManager(Context context, int spans) {
        this.spans = spans;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        this.lookup = lookup;
    }

    @Override
    int spanCount() {
        return spans;
    }

    @Override
    int spanSize(int position) {
        return lookup == null ? 1 : lookup.getSpanSize(position);
    }

    /** Span size lookup: getSpanSize(position), the spans the item takes. */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}

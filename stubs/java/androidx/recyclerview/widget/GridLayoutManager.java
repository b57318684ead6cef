// Stand-in for androidx GridLayoutManager: lines of `spans` spans, item sizes from the lookup c_2.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.i {
    final int spans;
    c_2 lookup;

    public GridLayoutManager(Context context, int spans) {
        this.spans = spans;
    }

    public void a(c_2 lookup) {
        this.lookup = lookup;
    }

    @Override
    int spanCount() {
        return spans;
    }

    @Override
    int spanSize(int position) {
        return lookup == null ? 1 : lookup.a(position);
    }

    /** Span size lookup: a(position) the spans the item takes. */
    public abstract static class c_2 {
        public abstract int a(int position);
    }
}

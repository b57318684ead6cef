// Stand-in for androidx RecyclerView: a FrameLayout holding a framework ListView. Each ListView
// row is a horizontal LinearLayout with the item views of one line of the layout manager's spans,
// so ListView's recycling creates and binds items only as their line comes into view.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

public class RecyclerView extends FrameLayout {
    public static final int VERTICAL = 1;

    final ListView list;
    final HashMap<View, x> holders = new HashMap<>();
    i layout = new i() { };
    a_2 adapter;
    Rows rows;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context) {
            // Like RecyclerView, keep no selected row (it would pin the scroll to it on changes).
            @Override
            public boolean isInTouchMode() {
                return true;
            }
        };
        list.setDivider(null);
        addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setLayoutManager(i layout) {
        this.layout = layout;
        if (rows != null) {
            rows.observer.onChanged();
        }
    }

    public void setAdapter(a_2 adapter) {
        if (this.adapter != null) {
            this.adapter.a.unregisterObserver(rows.observer);
        }
        holders.clear();
        this.adapter = adapter;
        rows = new Rows();
        adapter.a.registerObserver(rows.observer);
        list.setAdapter(rows);
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void setItemAnimator(b.p.a.k animator) {
    }

    /** The adapter position of the item whose view is v or holds v; -1 if none. */
    public int f(View v) {
        while (v != null && !holders.containsKey(v)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v == null ? -1 : holders.get(v).position;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return list.canScrollVertically(direction);
    }

    /** The ListView adapter: one row per line of spans. */
    class Rows extends BaseAdapter {
        final ArrayList<Integer> starts = new ArrayList<>();
        int count = -1;
        int changes;
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                count = -1;
                changes++;
                notifyDataSetChanged();
            }
        };

        // Groups the items into lines, starting a new line when the next item's spans don't fit.
        void sync() {
            if (count == adapter.a()) {
                return;
            }
            count = adapter.a();
            starts.clear();
            int spans = layout.spanCount();
            int used = spans;
            for (int p = 0; p < count; p++) {
                int size = Math.min(layout.spanSize(p), spans);
                if (used + size > spans) {
                    starts.add(p);
                    used = 0;
                }
                used += size;
            }
            starts.add(count);
        }

        @Override
        public int getCount() {
            sync();
            return starts.size() - 1;
        }

        @Override
        public Object getItem(int row) {
            return starts.get(row);
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            sync();
            LinearLayout line = convertView != null ? (LinearLayout) convertView : new LinearLayout(getContext());
            line.setWeightSum(layout.spanCount());
            int first = starts.get(row);
            int n = starts.get(row + 1) - first;
            for (int slot = 0; slot < n; slot++) {
                int p = first + slot;
                int type = adapter.b(p);
                x holder = slot < line.getChildCount() ? holders.get(line.getChildAt(slot)) : null;
                if (holder == null || holder.type != type) {
                    if (holder != null) {
                        holders.remove(holder.itemView);
                        line.removeViewAt(slot);
                    }
                    holder = adapter.b(line, type);
                    holder.type = type;
                    holders.put(holder.itemView, holder);
                    line.addView(holder.itemView, slot);
                }
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
                lp.width = 0;
                lp.weight = Math.min(layout.spanSize(p), layout.spanCount());
                // Like RecyclerView, an item still bound to its position is not bound again until the
                // data changes (ListView lays its rows out anew, e.g. when its height changes).
                if (holder.position != p || holder.changes != changes) {
                    holder.position = p;
                    holder.changes = changes;
                    adapter.b(holder, p);
                }
            }
            while (line.getChildCount() > n) {
                holders.remove(line.getChildAt(n));
                line.removeViewAt(n);
            }
            return line;
        }
    }

    /** Adapter base: a() count, b(int) view type, b(ViewGroup, int) create, b(VH, int) bind. */
    public abstract static class a_2<VH extends x> {
        public final b_2 a = new b_2();

        public abstract int a();

        public int b(int position) {
            return 0;
        }

        public abstract VH b(ViewGroup parent, int viewType);

        public abstract void b(VH holder, int position);

        public final void notifyDataSetChanged() {
            a.a();
        }
    }

    /** The adapter with the long names, bridged to the short ones. */
    public abstract static class Adapter<VH extends ViewHolder> extends a_2<VH> {
        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        @Override
        public final int a() {
            return getItemCount();
        }

        @Override
        public final int b(int position) {
            return getItemViewType(position);
        }

        @Override
        public final VH b(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        @Override
        public final void b(VH holder, int position) {
            onBindViewHolder(holder, position);
        }
    }

    /** The adapter's observable: a() says the data changed. */
    public static class b_2 extends DataSetObservable {
        public void a() {
            notifyChanged();
        }
    }

    /** View holder: itemView and c(), the adapter position it was last bound to. */
    public abstract static class x {
        public final View itemView;
        int position = -1;
        int type;
        int changes;

        public x(View itemView) {
            this.itemView = itemView;
        }

        public final int c() {
            return position;
        }
    }

    public abstract static class ViewHolder extends x {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Layout manager base: how many spans a line has and how many an item takes. */
    public abstract static class i {
        int spanCount() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }
    }
}

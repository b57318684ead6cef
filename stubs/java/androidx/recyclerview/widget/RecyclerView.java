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
    final HashMap<View, ViewHolder> holders = new HashMap<>();
    LayoutManager layout = new LayoutManager() { };
    Adapter adapter;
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

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        if (rows != null) {
            rows.observer.onChanged();
        }
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.unregisterObserver(rows.observer);
        }
        holders.clear();
        this.adapter = adapter;
        rows = new Rows();
        // A null adapter throws NullPointerException here, while the library takes null to empty
        // the list.
        adapter.mObservable.registerObserver(rows.observer);
        list.setAdapter(rows);
    }

    /**
     * Ignored here; the library uses the flag to skip relayout when adapter changes leave its size
     * alone.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    /** The adapter position of the item whose view is v or holds v; -1 if none. */
    public int getChildAdapterPosition(View v) {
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
            if (count == adapter.getItemCount()) {
                return;
            }
            count = adapter.getItemCount();
            starts.clear();
            int spans = layout.spanCount();
            int used = spans;
            for (int p = 0; p < count; p++) {
                // An item wider than the line is clamped to the span count, while the library
                // GridLayoutManager throws IllegalArgumentException.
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
                int type = adapter.getItemViewType(p);
                ViewHolder holder = slot < line.getChildCount() ? holders.get(line.getChildAt(slot)) : null;
                if (holder == null || holder.type != type) {
                    if (holder != null) {
                        holders.remove(holder.itemView);
                        line.removeViewAt(slot);
                    }
                    // The parent passed is the row's LinearLayout, not the RecyclerView as in the
                    // library, so a view inflated against it gets the LinearLayout.LayoutParams
                    // whose width and weight are set below.
                    holder = adapter.onCreateViewHolder(line, type);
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
                    adapter.onBindViewHolder(holder, p);
                }
            }
            while (line.getChildCount() > n) {
                holders.remove(line.getChildAt(n));
                line.removeViewAt(n);
            }
            return line;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    /** The adapter's observable: notifyChanged() says the data changed. */
    public static class AdapterDataObservable extends DataSetObservable {
    }

    /** View holder: itemView and getAdapterPosition(), the position it was last bound to. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int type;
        int changes;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /** Layout manager base: how many spans a line has and how many an item takes. */
    public abstract static class LayoutManager {
        int spanCount() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }
    }
}

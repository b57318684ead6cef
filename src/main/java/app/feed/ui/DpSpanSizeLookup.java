/*
 * Gives each menu grid item its column span. A visible item maps to code SPAN_DOUBLE and takes 1
 * of the 2 columns, and any other item takes the full row.
 */
package app.feed.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public class DpSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final DpFragment fragment;

    public DpSpanSizeLookup(final DpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(final int i) {
        return (DpFragment.getAdapter(fragment).items.get(i).isVisible() ? DpFragment.SPAN_DOUBLE : DpFragment.SPAN_SINGLE) == DpFragment.SPAN_DOUBLE ? 1 : 2;
    }
}

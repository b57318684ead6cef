/*
 * Shows the category menu as a two-column grid. onCreateView inflates the layout, fills a
 * MenuAdapter from Category.createCategories and hands the fragment to DpSpanSizeLookup, which
 * reads span sizes from that adapter's items.
 */
package app.feed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.padmavati.newmarathidpstatus.R;

import app.adapters.MenuAdapter;
import app.model.Category;

public class DpFragment extends Fragment {

    /**
     * Intermediate codes for DpSpanSizeLookup: a SPAN_DOUBLE code yields a span of 1 and a
     * SPAN_SINGLE code a span of 2.
     */
    public static int SPAN_SINGLE = 1;
    public static int SPAN_DOUBLE = 2;

    public GridLayoutManager layoutManager;
    public MenuAdapter adapter;

    public static MenuAdapter getAdapter(DpFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_dp, container, false);
        final RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
        // The adapter is assigned before the span lookup is attached, because getSpanSize reads it
        // through getAdapter on every call.
        adapter = new MenuAdapter(Category.createCategories(), getActivity(), recyclerView);
        recyclerView.setHasFixedSize(true);
        // Two columns, so a span of 2 fills a whole row and a span of 1 fills half of it.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new DpSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}

// Stand-in for androidx LinearLayoutManager: one item per line (vertical only, as the app uses it).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    /**
     * Orientation and reverseLayout are ignored, which the library honours.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}

// Stand-in for androidx SwipeRefreshLayout: a FrameLayout that calls its listener when a touch
// drags down by more than 64dp while its first child can't scroll further up.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    OnRefreshListener listener;
    boolean refreshing;
    boolean pulling;
    float startY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // Only a flag is kept; no progress spinner is shown or hidden, unlike the library.
        this.refreshing = refreshing;
    }

    // A list child asks this when it starts to drag; keep watching for the pull, as the real one does.
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pull(ev);
        return true;
    }

    // Tracks a drag; true once it is a pull, so the rest of the gesture comes here.
    boolean pull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The enabled state is not checked, while the library layout ignores pulls while
                // disabled.
                pulling = !refreshing && ev.getY() - startY > 64 * getResources().getDisplayMetrics().density
                        && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_UP:
                if (pulling && listener != null) {
                    refreshing = true;
                    listener.onRefresh();
                }
                pulling = false;
                break;
        }
        return pulling;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}

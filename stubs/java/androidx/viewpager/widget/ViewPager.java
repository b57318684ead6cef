// Stand-in for the support-library ViewPager: shows one fragment page of its adapter at a time.
// A page shown the first time gets its fragment's onCreate, onCreateView and onResume; switching
// pauses the old page (onPause), hides its view and resumes the new one.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class ViewPager extends FrameLayout {
    FragmentPagerAdapter adapter;
    View[] views;
    int currentItem = -1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        views = new View[adapter.getCount()];
        setCurrentItem(0);
    }

    /**
     * Pages change only through this call, with no swiping, and an out-of-range item throws, where
     * the library clamps it to the first or last page.
     */
    public void setCurrentItem(int item) {
        if (item == currentItem) {
            return;
        }
        if (currentItem >= 0) {
            adapter.getItem(currentItem).onPause();
            views[currentItem].setVisibility(GONE);
        }
        currentItem = item;
        Fragment fragment = adapter.getItem(item);
        if (views[item] == null) {
            fragment.hostActivity = adapter.fragmentManager.activity;
            fragment.onCreate(null);
            views[item] = fragment.onCreateView(LayoutInflater.from(getContext()), this, null);
            addView(views[item]);
        }
        views[item].setVisibility(VISIBLE);
        fragment.onResume();
    }
}

// Stand-in for the support-library ViewPager: shows one fragment page of its adapter at a time.
// A page shown the first time gets its fragment's b (create), a (view) and z (resume); switching
// pauses the old page (y), hides its view and resumes the new one.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import b.j.a.h;
import b.j.a.y;

public class ViewPager extends FrameLayout {
    y adapter;
    View[] views;
    int currentItem = -1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public y getAdapter() {
        return adapter;
    }

    public void setAdapter(y adapter) {
        this.adapter = adapter;
        views = new View[adapter.a()];
        setCurrentItem(0);
    }

    public void setCurrentItem(int item) {
        if (item == currentItem) {
            return;
        }
        if (currentItem >= 0) {
            adapter.c(currentItem).y();
            views[currentItem].setVisibility(GONE);
        }
        currentItem = item;
        h fragment = adapter.c(item);
        if (views[item] == null) {
            fragment.hostActivity = adapter.fragmentManager.activity;
            fragment.b(null);
            views[item] = fragment.a(LayoutInflater.from(getContext()), this, null);
            addView(views[item]);
        }
        views[item].setVisibility(VISIBLE);
        fragment.z();
    }
}

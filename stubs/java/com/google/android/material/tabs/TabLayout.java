// Stand-in for the material TabLayout: a row of tabs, one per ViewPager page, titled from the
// pager's adapter; tapping a tab shows its page. Each tab is a TextView with its icon on top.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class TabLayout extends LinearLayout {
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tabs are made once from the adapter's current pages; unlike the material TabLayout, swiping
     * or adapter changes never update them or mark a selected tab.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int page = i;
            Tab tab = new Tab(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public Tab getTabAt(int index) {
        return (Tab) getChildAt(index);
    }

    public static class Tab extends TextView {
        public Tab(Context context) {
            super(context);
        }

        public Tab setIcon(int iconId) {
            setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
            return this;
        }
    }
}

// Stand-in for the support-library fragment pager adapter: the pages (fragments and titles) a
// ViewPager shows.
package androidx.fragment.app;

public abstract class FragmentPagerAdapter {
    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    /**
     * This is abstract here, while the library's default returns null.
     */
    public abstract CharSequence getPageTitle(int position);
}

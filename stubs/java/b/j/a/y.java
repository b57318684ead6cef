// Stand-in for the support-library fragment pager adapter: the pages (fragments and titles) a
// ViewPager shows.
package b.j.a;

public abstract class y {
    public final n fragmentManager;

    public y(n fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    // page count
    public abstract int a();

    // fragment at a position
    public abstract h c(int position);

    // title at a position
    public abstract CharSequence a(int position);
}

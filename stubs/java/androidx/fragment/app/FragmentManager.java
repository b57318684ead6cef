// Stand-in for the support-library fragment manager: belongs to one activity, the host of the
// fragments its pager shows.
package androidx.fragment.app;

public class FragmentManager {
    public final FragmentActivity activity;

    public FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }
}

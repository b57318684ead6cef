// Stand-in for the support-library fragment manager: belongs to one activity, the host of the
// fragments its pager shows.
package b.j.a;

public class n {
    public final j activity;

    public n(j activity) {
        this.activity = activity;
    }
}

// Stand-in for the RecyclerView default item animator: the stand-in RecyclerView doesn't animate.
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
}

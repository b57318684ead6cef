// Stand-in for the RecyclerView default item animator: the stand-in RecyclerView doesn't animate.
package b.p.a;

public class k {
}

// Stand-in for the support-library fragment activity base: the framework Activity.
package b.j.a;

public class j extends android.app.Activity {
}

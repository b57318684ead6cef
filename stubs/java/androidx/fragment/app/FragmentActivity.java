// Stand-in for the support-library fragment activity base: the framework Activity.
package androidx.fragment.app;

/**
 * Unlike the library class, it offers no getSupportFragmentManager().
 */
public class FragmentActivity extends android.app.Activity {
}

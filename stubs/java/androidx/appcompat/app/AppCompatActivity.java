// Stand-in for the app-compat activity: the framework Activity with its fragment manager and a
// Toolbar as its action bar.
package androidx.appcompat.app;

import android.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends FragmentActivity {
    public final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Never null here; AppCompat returns null when there is no action bar.
     */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}

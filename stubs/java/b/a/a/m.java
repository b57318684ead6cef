// Stand-in for the app-compat activity: the framework Activity with its fragment manager and a
// Toolbar as its action bar.
package b.a.a;

import android.widget.Toolbar;

import b.j.a.n;

public class m extends b.j.a.j {
    public final n fragmentManager = new n(this);

    public n d() {
        return fragmentManager;
    }

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a i() {
        return new a(getActionBar());
    }
}

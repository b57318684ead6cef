// Stand-in for the app-compat action bar: hands each call on to the framework action bar.
package b.a.a;

import android.app.ActionBar;

public class a {
    public final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void d(boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void c(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    public void a(int title) {
        actionBar.setTitle(title);
    }

    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }
}

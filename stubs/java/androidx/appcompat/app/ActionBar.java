// Stand-in for the app-compat action bar: hands each call on to the framework action bar.
package androidx.appcompat.app;

/**
 * Concrete here, where the androidx ActionBar is abstract.
 */
public class ActionBar {
    public final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    public void setTitle(int title) {
        actionBar.setTitle(title);
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }
}

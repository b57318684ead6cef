// Stand-in for the support-library fragment: a plain object whose lifecycle the ViewPager
// stand-in drives (b create, a its view, z resume, y pause, u destroy).
package b.j.a;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class h {
    // set by each lifecycle callback, as the overrides do
    public boolean I;
    // the activity hosting this fragment, set before b(Bundle)
    public j hostActivity;

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void b(Bundle savedInstanceState) {
        I = true;
    }

    public void z() {
        I = true;
    }

    public void y() {
        I = true;
    }

    public void u() {
        I = true;
    }

    public final j e() {
        return hostActivity;
    }

    public final Resources o() {
        return hostActivity.getResources();
    }
}

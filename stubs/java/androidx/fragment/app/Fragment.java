// Stand-in for the support-library fragment: a plain object whose lifecycle the ViewPager
// stand-in drives (onCreate, onCreateView, onResume, onPause, onDestroy).
package androidx.fragment.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    // set by each lifecycle callback, as the overrides do
    public boolean mCalled;
    // the activity hosting this fragment, set before onCreate(Bundle)
    public FragmentActivity hostActivity;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public final FragmentActivity getActivity() {
        return hostActivity;
    }

    public final Resources getResources() {
        // With no host activity set, this throws NullPointerException, while the library fragment
        // throws IllegalStateException.
        return hostActivity.getResources();
    }
}

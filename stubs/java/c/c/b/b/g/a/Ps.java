// Stand-in for the ads SDK native ad loader builder: takes the listeners and options, keeps nothing.
package c.c.b.b.g.a;

import android.os.RemoteException;

public class Ps {
    public void a(Gw nativeAdListener) throws RemoteException {
    }

    public void a(js adListener) throws RemoteException {
    }

    public void a(qv options) throws RemoteException {
    }

    /** Builds the loader. */
    public Ps Da() throws RemoteException {
        return this;
    }
}

// Stand-in for the ads SDK native ad loader builder: takes the listeners and options, keeps nothing.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class AdLoaderBuilder {
    public void forUnifiedNativeAd(NativeAdListenerWrapper nativeAdListener) throws RemoteException {
    }

    public void withAdListener(AdListenerWrapper adListener) throws RemoteException {
    }

    public void withNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
    }

    public AdLoaderBuilder build() throws RemoteException {
        return this;
    }
}

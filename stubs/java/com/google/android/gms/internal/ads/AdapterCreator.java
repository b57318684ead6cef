// Stand-in for the ads SDK mediation adapter creator.
package com.google.android.gms.internal.ads;

public class AdapterCreator {
}

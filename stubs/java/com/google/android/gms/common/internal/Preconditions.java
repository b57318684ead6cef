// Stand-in for the play-services argument checks: a null check.
package com.google.android.gms.common.internal;

public class Preconditions {
    /** Throws a NullPointerException with message when object is null. */
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}

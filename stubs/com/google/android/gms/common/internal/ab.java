/*
 * Stand-in for the services library's preconditions (shrunk name ab).
 */
package com.google.android.gms.common.internal;

import android.os.Looper;

public final class ab {

    /** Refuses the main thread. */
    public static void c(String message) {
        if (Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException(message);
        }
    }

    /** Refuses null. */
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}

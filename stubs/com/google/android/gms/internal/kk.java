/*
 * Stand-in for the ads log (shrunk name kk).
 */
package com.google.android.gms.internal;

import android.util.Log;

public final class kk {

    public static void b(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}

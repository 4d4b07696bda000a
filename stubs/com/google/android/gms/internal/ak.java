/*
 * Stand-in for the ads library's class marker annotation (shrunk name ak).
 */
package com.google.android.gms.internal;

public @interface ak {
}

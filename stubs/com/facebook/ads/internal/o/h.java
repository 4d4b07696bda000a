/*
 * Stand-in for Audience Network's internal three-state toggle (shrunk name h).
 */
package com.facebook.ads.internal.o;

public enum h {
    DEFAULT,
    ON,
    OFF
}

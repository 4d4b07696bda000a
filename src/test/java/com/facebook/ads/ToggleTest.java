/*
 * Checks that n.a maps each of h.DEFAULT, h.ON and h.OFF to the n constant of the same name, and
 * maps null to n.DEFAULT.
 */
package com.facebook.ads;

import static org.junit.Assert.assertEquals;

import com.facebook.ads.internal.o.h;

import org.junit.Test;

public class ToggleTest {

    @Test
    public void mapsEachInternalToggleAndNullToDefault() {
        assertEquals(n.DEFAULT, n.a(h.DEFAULT));
        assertEquals(n.ON, n.a(h.ON));
        assertEquals(n.OFF, n.a(h.OFF));
        assertEquals(n.DEFAULT, n.a(null));
    }
}

/*
 * Defines a three-state public toggle and converts an h value into the constant of the same name.
 */
package com.facebook.ads;

public enum n {
    DEFAULT,
    ON,
    OFF;

    public static n a(final com.facebook.ads.internal.o.h internalToggle) {
        n toggle;
        // Null maps to DEFAULT here, because switching on a null enum would throw
        // NullPointerException.
        if (internalToggle == null) {
            toggle = DEFAULT;
        } else {
            switch (internalToggle) {
                case DEFAULT:
                    toggle = DEFAULT;
                    break;
                case ON:
                    toggle = ON;
                    break;
                case OFF:
                    toggle = OFF;
                    break;
                // Any other h constant also falls back to DEFAULT.
                default:
                    toggle = DEFAULT;
                    break;
            }
        }

        return toggle;
    }
}

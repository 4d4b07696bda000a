/*
 * Stand-in for the image loading library's entry point (shrunk name e_2): b(context) and
 * a(activity) give the h_2 that loads a file into an ImageView.
 */
package com.a.a;

import android.app.Activity;
import android.content.Context;

public final class e_2 {

    public static h_2 b(Context context) {
        return new h_2();
    }

    public static h_2 a(Activity activity) {
        return new h_2();
    }
}

/*
 * Stand-in for the Glide image loading library's entry point: with(context) gives the
 * RequestManager that loads a file into an ImageView.
 */
package com.bumptech.glide;

import android.content.Context;

public final class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}

/*
 * Walks the view tree under the activity's content view depth first and destroys each banner
 * AdView it meets.
 */
package com.meldelio.savewhatsapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

/**
 * Releases the banner ads that a screen leaves under its activity's content view.
 */
public class AdManager {

    public static void onFragmentDestroyed(Activity activity) {
        destroyAds(activity.findViewById(android.R.id.content));
    }

    private static void destroyAds(View view) {
        // An AdView is destroyed but not searched further; any other ViewGroup is searched child
        // by child.
        if (view instanceof AdView) {
            ((AdView) view).destroy();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                destroyAds(group.getChildAt(i));
            }
        }
    }
}

package com.meldelio.savewhatsapp;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Sets the activity up for the Downloads and FAQ screens.
 */
public class ActivityHelper {

    public static void setUp(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}

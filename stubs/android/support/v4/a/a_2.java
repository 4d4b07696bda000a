/*
 * Stand-in for the support library's ActivityCompat (shrunk name a_2): runtime permission requests.
 */
package android.support.v4.a;

import android.app.Activity;

public final class a_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** Whether the activity should explain why it asks for the permission. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}

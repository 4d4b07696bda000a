/*
 * Stand-in for the support library's permission checker (shrunk name a_2).
 */
package android.support.v4.b;

import android.content.Context;
import android.os.Process;

public final class a_2 {

    /** PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int b(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

/*
 * Stand-in for the toast library (shrunk name b): a info, b normal, c success and d error toasts,
 * each made of the message and the length; the icon flag has no icon to show.
 */
package a.a.a;

import android.content.Context;
import android.widget.Toast;

public final class b {

    public static Toast a(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast b(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast c(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast d(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}

/*
 * Stand-in for the support library's activity base (shrunk name e): an android.app.Activity whose
 * f() gives its fragment manager and g() its action bar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.app.Fragment;

public class e extends Activity {

    public FragmentManager f() {
        return new FragmentManager(getFragmentManager());
    }

    /** The action bar, or null when the theme gives none. */
    public ActionBar g() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public static final class FragmentManager {
        private final android.app.FragmentManager manager;

        FragmentManager(android.app.FragmentManager manager) {
            this.manager = manager;
        }

        /** The fragment shown in the container with this id, or null. */
        public Fragment a(int id) {
            return manager.findFragmentById(id);
        }
    }

    public static final class ActionBar {
        private final android.app.ActionBar bar;

        ActionBar(android.app.ActionBar bar) {
            this.bar = bar;
        }

        /** Shows or hides the Up button. */
        public void a(boolean showUp) {
            bar.setDisplayHomeAsUpEnabled(showUp);
        }
    }
}

/*
 * Stand-in for the support library's AppCompatActivity: an android.app.Activity whose
 * getSupportFragmentManager() gives its fragment manager and getSupportActionBar() its action bar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    /** The action bar, or null when the theme gives none. */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}

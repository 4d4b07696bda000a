package com.meldelio.savewhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.meldelio.savewhatsapp.fragments.DownloadFragment;
import com.meldelio.savewhatsapp.fragments.FaqFragment;
import com.meldelio.savewhatsapp.fragments.HomeFragment;
import com.meldelio.savewhatsapp.fragments.HowToFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: MainActivity opens on Home, and its menu brings up the other screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnHomeAndSwitchesScreensFromTheMenu() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.recycler_view).isShown());

        assertTrue(pick(activity, R.id.action_downloads) instanceof DownloadFragment);
        assertEquals("Downloads", activity.getTitle());
        assertTrue(pick(activity, R.id.action_faq) instanceof FaqFragment);
        assertEquals("FAQ", activity.getTitle());
        assertTrue(pick(activity, R.id.action_how_to) instanceof HowToFragment);
        assertTrue(pick(activity, R.id.action_home) instanceof HomeFragment);
    }

    static Fragment pick(MainActivity activity, int menuItem) {
        assertTrue(activity.onOptionsItemSelected(menuItem(activity, menuItem)));
        return shown(activity);
    }

    /** The item of the activity's own options menu. */
    static MenuItem menuItem(Activity activity, int id) {
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(id);
    }

    static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.mainFrameLayout);
        System.out.println("Screen: " + activity.getTitle() + " (" + fragment.getClass().getSimpleName() + ")");
        return fragment;
    }
}

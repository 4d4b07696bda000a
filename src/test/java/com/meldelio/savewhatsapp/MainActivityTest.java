/*
 * Starts MainActivity under Robolectric and checks that it opens on the Home fragment with its
 * grid shown. It then walks the options menu through Downloads, FAQ, How To and back to Home,
 * checking the fragment in the main frame, and the title for two of the screens.
 */
package com.meldelio.savewhatsapp;

import static com.meldelio.savewhatsapp.Screens.pick;
import static com.meldelio.savewhatsapp.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        // Unlike Screens.start, this grants no storage permission first.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(activity) instanceof HomeFragment);
        // isShown needs the view and every ancestor to be visible, so a hidden grid fails here.
        assertTrue(activity.findViewById(R.id.recycler_view).isShown());

        assertTrue(pick(activity, R.id.action_downloads) instanceof DownloadFragment);
        assertEquals("Downloads", activity.getTitle());
        assertTrue(pick(activity, R.id.action_faq) instanceof FaqFragment);
        assertEquals("FAQ", activity.getTitle());
        assertTrue(pick(activity, R.id.action_how_to) instanceof HowToFragment);
        assertTrue(pick(activity, R.id.action_home) instanceof HomeFragment);
    }
}

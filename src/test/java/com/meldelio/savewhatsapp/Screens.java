package com.meldelio.savewhatsapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What the tests do as a user would: pick from a menu, see the screen, read a list, place files. */
final class Screens {
    static final String STATUSES = "Whatsapp/Media/.Statuses/";
    static final String SPACED_STATUSES = "Whatsapp/Media/. Statuses/";
    static final String APP_FOLDER = "wstatus saver/";

    /** Starts the app as a user who has allowed storage. */
    static MainActivity start() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Picks the item from the activity's own options menu and returns the screen it shows. */
    static Fragment pick(Activity activity, int id) {
        select(activity, id);
        return shown(activity);
    }

    static void select(Activity activity, int id) {
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(id);
        assertTrue(activity.onOptionsItemSelected(item));
    }

    static Fragment shown(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.mainFrameLayout);
        System.out.println("Screen: " + activity.getTitle() + " (" + fragment.getClass().getSimpleName() + ")");
        return fragment;
    }

    /** The rows of a list, in order. */
    static List<View> rows(View list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        ViewGroup lines = (ViewGroup) ((ViewGroup) list).getChildAt(0);
        for (int i = 0; i < lines.getChildCount(); i++) {
            ViewGroup line = (ViewGroup) lines.getChildAt(i);
            for (int j = 0; j < line.getChildCount(); j++) {
                rows.add(line.getChildAt(j));
            }
        }
        return rows;
    }

    /** Writes a file under external storage, last modified ageMillis ago. */
    static File file(String path, long ageMillis) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("bytes of " + path).getBytes("UTF-8"));
        }
        file.setLastModified(System.currentTimeMillis() - ageMillis);
        return file;
    }
}

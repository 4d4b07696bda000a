/*
 * Runs the Home screen over status files placed in STATUSES and SPACED_STATUSES. It checks the
 * merged list, its time-ago labels and empty view, the permission request, pull-to-refresh, and
 * the download, share and open actions of a row. The expected labels and order treat file's second
 * argument as the file's age in milliseconds.
 */
package com.meldelio.savewhatsapp;

import static com.meldelio.savewhatsapp.Screens.APP_FOLDER;
import static com.meldelio.savewhatsapp.Screens.SPACED_STATUSES;
import static com.meldelio.savewhatsapp.Screens.STATUSES;
import static com.meldelio.savewhatsapp.Screens.file;
import static com.meldelio.savewhatsapp.Screens.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** Home: the statuses of both folders, pull-down reload, download, share and open. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * One minute in milliseconds, the unit the file ages are built from.
     */
    private static final long MINUTE = 60_000;

    private MainActivity activity;

    /**
     * Starts the app, which opens on Home, and returns the rows of its status list.
     */
    private List<View> start() {
        activity = Screens.start();
        return rows(activity.findViewById(R.id.recycler_view));
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.cardView_description)).getText().toString();
    }

    @Test
    public void listsBothFoldersNewestFirstWithTimeAgoLabels() throws Exception {
        file(STATUSES + "hour.jpg", 61 * MINUTE);
        file(SPACED_STATUSES + "days.mp4", 50 * 60 * MINUTE);
        file(STATUSES + "minutes.jpeg", 5 * MINUTE + 30_000);
        file(STATUSES + "notes.txt", 0);

        List<View> rows = start();
        // Four files give three rows; the three labels match the three media files, which leaves
        // notes.txt out.
        assertEquals(3, rows.size());
        // Ages are floored to the largest unit that fits: 5 min 30 s reads 5 m, 61 min reads 1 h,
        // and 50 h reads 2 days, since 50 / 24 is about 2.08.
        assertEquals("5 m ago", label(rows.get(0)));
        assertEquals("1 h ago", label(rows.get(1)));
        assertEquals("2 days ago", label(rows.get(2)));
        // The photo row hides the play button, and the video row shows it.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nofileinhomefragment).getVisibility());
    }

    @Test
    public void withoutStatusesShowsTheEmptyView() {
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nofileinhomefragment).getVisibility());
        // Even with nothing to list, the app folder is created.
        assertTrue(new File(Environment.getExternalStorageDirectory(), APP_FOLDER).isDirectory());
    }

    @Test
    public void withoutPermissionAsksForIt() {
        // Started directly with Robolectric.setupActivity; here the test expects a storage
        // permission request and a toast.
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The first request (code 1) stays the only one.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("Please Allow Permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullDownReloadsTheList() throws Exception {
        file(STATUSES + "old.jpg", 10 * MINUTE);
        assertEquals(1, start().size());
        // Written after the list was built, so it has no row until the reload.
        file(STATUSES + "new.jpg", MINUTE);

        View swipe = activity.findViewById(R.id.swipeRefreshLayout);
        long now = SystemClock.uptimeMillis();
        // A drag of 300 px, from y 20 down to y 320, sent as down, move and up events, is enough
        // for the refresh layout to fire its refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 320, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 320, 0));

        List<View> rows = rows(activity.findViewById(R.id.recycler_view));
        assertEquals(2, rows.size());
        // The reload is immediate: the new file, one minute old, now comes first.
        assertEquals("1 m ago", label(rows.get(0)));
        // The toast is checked only after two seconds of main-looper time have run, so a post
        // delayed within that span still counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Data Refresh Done!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadCopiesTheStatusIntoTheAppFolder() throws Exception {
        File status = file(STATUSES + "a.jpg", MINUTE);
        ImageButton download = start().get(0).findViewById(R.id.cardview_download);
        download.performClick();

        // The copy keeps the status's file name inside APP_FOLDER.
        File saved = new File(Environment.getExternalStorageDirectory(), APP_FOLDER + "a.jpg");
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("File Downloaded.", ShadowToast.getTextOfLatestToast());
        // A successful download switches the row's button to the check icon.
        assertEquals(R.drawable.ic_check_circle_black_24dp, shadowOf(download.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadOfAVanishedStatusFails() throws Exception {
        File status = file(STATUSES + "gone.jpg", MINUTE);
        ImageButton download = start().get(0).findViewById(R.id.cardview_download);
        // Deleted after the list is built, so the row exists but the copy has no source.
        status.delete();
        download.performClick();

        assertEquals("File Not Downloaded!", ShadowToast.getTextOfLatestToast());
        // The button keeps its arrow icon when the copy fails.
        assertEquals(R.drawable.ic_arrow_downward_black_24dp, shadowOf(download.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareOffersTheStatusThroughTheAppsFileProvider() throws Exception {
        File status = file(SPACED_STATUSES + "clip.mp4", MINUTE);
        start().get(0).findViewById(R.id.cardView_send).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri's authority is the app's package name, so the file is served through the app's
        // own provider and is read back here byte for byte.
        assertEquals("com.meldelio.savewhatsapp", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(status.toPath()), IOUtils.toByteArray(in));
        }
    }

    @Test
    public void tapsOpenThePhotoAndTheVideoViewers() throws Exception {
        file(STATUSES + "photo.jpg", MINUTE);
        file(STATUSES + "video.mp4", 2 * MINUTE);
        List<View> rows = start();

        rows.get(0).findViewById(R.id.thumbnail).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewer.class.getName(), photo.getComponent().getClassName());
        // The photo, one minute old, is row 0 and reaches ImageViewer as ClickPosition 0.
        assertEquals(0, photo.getIntExtra("ClickPosition", -1));

        rows.get(1).findViewById(R.id.btn_play).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoView.class.getName(), video.getComponent().getClassName());
        // The video, two minutes old, is row 1 and reaches VideoView under a different key,
        // ClickedPosition, matching the extra each viewer reads.
        assertEquals(1, video.getIntExtra("ClickedPosition", -1));
    }
}

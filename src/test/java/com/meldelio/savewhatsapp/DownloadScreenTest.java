/*
 * Drives MainActivity into the Downloads screen over files placed in APP_FOLDER. It checks the
 * list built from them, its order and empty view, the reread on resume, and folder creation, plus
 * the delete, share and open actions on its rows. Each test sets activity, which the helpers and
 * asserts read after the screen is open.
 */
package com.meldelio.savewhatsapp;

import static com.meldelio.savewhatsapp.Screens.APP_FOLDER;
import static com.meldelio.savewhatsapp.Screens.file;
import static com.meldelio.savewhatsapp.Screens.pick;
import static com.meldelio.savewhatsapp.Screens.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.meldelio.savewhatsapp.fragments.DownloadFragment;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/** Downloads: the saved files of the app folder, delete, share and open. */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreenTest {
    private MainActivity activity;

    /**
     * Starts the app, picks Downloads from the menu and returns the rows of the downloads list.
     */
    private List<View> open() {
        activity = Screens.start();
        pick(activity, R.id.action_downloads);
        return rows(activity.findViewById(R.id.download_recycler_view));
    }

    @Test
    public void listsTheSavedMediaNewestFirst() throws Exception {
        // The expected order treats file's second argument as an age in milliseconds, so 1_000 is
        // newer than 300_000.
        file(APP_FOLDER + "old.JPG", 300_000);
        file(APP_FOLDER + "new.mp4", 1_000);
        file(APP_FOLDER + "mid.jpg", 100_000);
        file(APP_FOLDER + "song.mp3", 200_000);
        file(APP_FOLDER + "other.jpeg", 0);
        file(APP_FOLDER + "note.txt", 0);

        List<View> rows = open();
        // Six files give four rows, so not every file in the folder is listed.
        assertEquals(4, rows.size());
        // Row 0 is the video new.mp4 and shows a play button; row 1 does not.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertTrue(DownloadFragment.downloadList.get(0).getPath().endsWith("new.mp4"));
        // The oldest file, old.JPG, comes last, so a file with an upper-case extension is still
        // listed.
        assertTrue(DownloadFragment.downloadList.get(3).getPath().endsWith("old.JPG"));
    }

    @Test
    public void comingBackShowsFilesSavedMeanwhile() throws Exception {
        file(APP_FOLDER + "first.jpg", 1_000);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        pick(activity, R.id.action_downloads);
        assertEquals(1, rows(activity.findViewById(R.id.download_recycler_view)).size());
        file(APP_FOLDER + "second.jpg", 0);
        // Pausing and resuming rereads the folder, so second.jpg, written after the list was
        // shown, now has a row.
        app.pause().resume();
        assertEquals(2, rows(activity.findViewById(R.id.download_recycler_view)).size());
    }

    @Test
    public void aMissingFolderIsCreatedAndReported() throws Exception {
        activity = Screens.start();
        File folder = new File(Environment.getExternalStorageDirectory(), APP_FOLDER);
        // The folder is deleted after start because the Home screen shown at start has already
        // created it.
        FileUtils.deleteDirectory(folder);
        pick(activity, R.id.action_downloads);

        assertTrue(folder.isDirectory());
        // Downloads recreates the missing folder, reports it with a toast and, with nothing to
        // list, shows the empty view.
        assertEquals("App Directory Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() throws Exception {
        File newer = file(APP_FOLDER + "newer.jpg", 1_000);
        File older = file(APP_FOLDER + "older.jpg", 100_000);
        // Row 0 is newer.jpg, the younger of the two files.
        open().get(0).findViewById(R.id.cardview_delete).performClick();

        assertFalse(newer.exists());
        assertEquals("File Delete Success.", ShadowToast.getTextOfLatestToast());
        List<View> rows = rows(activity.findViewById(R.id.download_recycler_view));
        assertEquals(1, rows.size());
        rows.get(0).findViewById(R.id.thumbnail).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The remaining row opens older.jpg, so the list behind the rows dropped the deleted
        // entry, not just its view.
        assertEquals(older.getAbsolutePath(), opened.getStringExtra("ClickPath"));
    }

    @Test
    public void shareOffersAPhotoAtOnceAndAVideoAfterItsMediaScan() throws Exception {
        File photo = file(APP_FOLDER + "photo.jpg", 1_000);
        File video = file(APP_FOLDER + "video.mp4", 100_000);
        List<View> rows = open();

        rows.get(1).findViewById(R.id.cardView_send).performClick();
        // For the video, send only asks for a media scan of its path; no activity starts within
        // the test.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getAbsolutePath()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        rows.get(0).findViewById(R.id.cardView_send).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(FileUtils.readFileToByteArray(photo), IOUtils.toByteArray(in));
        }
    }

    @Test
    public void tapsOpenTheDownloadViewers() throws Exception {
        File photo = file(APP_FOLDER + "photo.jpg", 1_000);
        file(APP_FOLDER + "video.mp4", 100_000);
        List<View> rows = open();

        rows.get(0).findViewById(R.id.thumbnail).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadImageViewer.class.getName(), opened.getComponent().getClassName());
        // The photo viewer gets the file path as ClickPath.
        assertEquals(photo.getAbsolutePath(), opened.getStringExtra("ClickPath"));

        rows.get(1).findViewById(R.id.btn_play).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadVideoViewer.class.getName(), opened.getComponent().getClassName());
        // The video viewer gets the row position as ClickedPosition instead, which is 1 for the
        // older video.mp4.
        assertEquals(1, opened.getIntExtra("ClickedPosition", -1));
    }
}

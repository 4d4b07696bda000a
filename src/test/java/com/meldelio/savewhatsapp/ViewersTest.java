/*
 * Runs the four media viewers under Robolectric. Files are written under external storage with
 * chosen ages, the main screen starts with storage granted, a row's thumbnail or play button is
 * tapped, and the intent that tap started is built into a real activity. Each test then checks
 * what the viewer's download or share action acts on, before and after a swipe to the next page,
 * and which URI a video player loads.
 */
package com.meldelio.savewhatsapp;

import static com.meldelio.savewhatsapp.Screens.APP_FOLDER;
import static com.meldelio.savewhatsapp.Screens.STATUSES;
import static com.meldelio.savewhatsapp.Screens.file;
import static com.meldelio.savewhatsapp.Screens.pick;
import static com.meldelio.savewhatsapp.Screens.rows;
import static com.meldelio.savewhatsapp.Screens.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The four viewers: each opens on the tapped item, and paging changes what its action acts on. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    /** Taps the view of the list's row, then opens the screen that the tap asked for. */
    private static Activity tap(Activity activity, int list, int row, int view) {
        // rows flattens grid lines into cells, so row counts cells across columns, not lines.
        rows(activity.findViewById(list)).get(row).findViewById(view).performClick();
        return opened(activity);
    }

    private static Activity opened(Activity from) {
        // Robolectric records started activities instead of launching them, so the intent is read
        // back here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Building from the intent gives the viewer its extras, and idling the main looper runs
        // work it posted while setting up.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void swipeLeft(View pager) {
        long now = SystemClock.uptimeMillis();
        // The move, 150 pixels left of the down point, is meant to pass the touch slop so the
        // pager takes the gesture. The release, 280 pixels left, is what the pager weighs against
        // a quarter of its width to turn the page.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 150, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20, 100, 0));
    }

    /** The file that the screen's share action offers. */
    private static String shared(Activity viewer) {
        // Selecting action_refresh must start a chooser whose EXTRA_INTENT holds the share intent,
        // with the file as EXTRA_STREAM.
        select(viewer, R.id.action_refresh);
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
    }

    private static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), APP_FOLDER + name);
    }

    @Test
    public void downloadImageViewerSharesThePageInView() throws Exception {
        // Ages of 1, 2 and 3 seconds make row 1 the 2.jpg file, so the list runs newest first.
        File first = file(APP_FOLDER + "1.jpg", 1_000);
        File second = file(APP_FOLDER + "2.jpg", 2_000);
        File third = file(APP_FOLDER + "3.jpg", 3_000);
        Activity main = Screens.start();
        pick(main, R.id.action_downloads);

        Activity viewer = tap(main, R.id.download_recycler_view, 1, R.id.thumbnail);
        assertEquals(1, ((ViewGroup) viewer.findViewById(R.id.download_ad_view)).getChildCount());
        assertEquals(second.getAbsolutePath(), shared(viewer));
        // One swipe moves to the next, older file, and sharing must follow the page in view.
        swipeLeft(viewer.findViewById(R.id.download_view_pager));
        assertEquals(third.getAbsolutePath(), shared(viewer));
    }

    @Test
    public void downloadVideoViewerPlaysSharesAndShowsANativeAd() throws Exception {
        file(APP_FOLDER + "photo.jpg", 1_000);
        File video = file(APP_FOLDER + "clip.mp4", 2_000);
        Activity main = Screens.start();
        pick(main, R.id.action_downloads);

        // The photo is newer than the clip, so the clip is row 1.
        Activity viewer = tap(main, R.id.download_recycler_view, 1, R.id.btn_play);
        ViewGroup ad = viewer.findViewById(R.id.ll_container);
        assertEquals(1, ad.getChildCount());
        assertEquals("Ad", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(1, ((ViewGroup) viewer.findViewById(R.id.ad_choices_container)).getChildCount());
        assertEquals(Uri.fromFile(video).toString(), playing(viewer));
        assertEquals(video.getAbsolutePath(), shared(viewer));
    }

    /**
     * Clicking the player must start playback and hide the thumbnail. Its first child is read as
     * an android VideoView, whose URI comes from the Robolectric shadow.
     */
    private static String playing(Activity viewer) {
        JZVideoPlayerStandard player = viewer.findViewById(R.id.download_video_player);
        player.performClick();
        assertEquals(View.GONE, player.thumbImageView.getVisibility());
        return shadowOf((android.widget.VideoView) player.getChildAt(0)).getVideoURIString();
    }

    @Test
    public void imageViewerDownloadsThePageInViewAndPlaysAVideoPage() throws Exception {
        // Ages of 1 and 2 minutes put the photo at row 0 and the clip at row 1.
        file(STATUSES + "photo.jpg", 60_000);
        File clip = file(STATUSES + "clip.mp4", 120_000);
        Activity main = Screens.start();

        Activity viewer = tap(main, R.id.recycler_view, 0, R.id.thumbnail);
        select(viewer, R.id.action_download);
        assertTrue(saved("photo.jpg").exists());
        assertEquals("File Downloaded.", ShadowToast.getTextOfLatestToast());

        // After the swipe, the same download action must save the clip instead.
        swipeLeft(viewer.findViewById(R.id.download_view_pager));
        select(viewer, R.id.action_download);
        assertTrue(saved("clip.mp4").exists());

        viewer.findViewById(R.id.btn_play_viewpager).performClick();
        Activity player = opened(viewer);
        // VideoView here is the app's activity in this package, not android.widget.VideoView.
        assertEquals(VideoView.class, player.getClass());
        assertEquals(Uri.fromFile(clip).toString(), playing(player));
    }

    @Test
    public void videoViewDownloadsTheTappedStatus() throws Exception {
        file(STATUSES + "photo.jpg", 60_000);
        file(STATUSES + "clip.mp4", 120_000);
        Activity main = Screens.start();

        // Row 1 is the clip, and its play button opens the video viewer directly.
        Activity viewer = tap(main, R.id.recycler_view, 1, R.id.btn_play);
        select(viewer, R.id.action_download);
        assertTrue(saved("clip.mp4").exists());
        assertEquals("File Downloaded.", ShadowToast.getTextOfLatestToast());
    }
}

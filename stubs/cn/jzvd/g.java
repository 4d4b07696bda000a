/*
 * Stand-in for the video player library's manager (shrunk name g): a() releases the playing
 * player, b() handles a back press, true when a player took it (this player has no full screen
 * to leave, so none does).
 */
package cn.jzvd;

import android.view.View;

public final class g {
    static JZVideoPlayerStandard playing;

    public static void a() {
        if (playing != null) {
            playing.video.stopPlayback();
            playing.ab.setVisibility(View.VISIBLE);
            playing = null;
        }
    }

    public static boolean b() {
        return false;
    }
}

/*
 * Stand-in for the video player library's JZVideoPlayer statics: releaseAllVideos() releases the
 * playing player, backPress() handles a back press, true when a player took it (this player has no
 * full screen to leave, so none does).
 */
package cn.jzvd;

import android.view.View;

public final class JZVideoPlayer {
    static JZVideoPlayerStandard playing;

    public static void releaseAllVideos() {
        if (playing != null) {
            playing.video.stopPlayback();
            playing.thumbImageView.setVisibility(View.VISIBLE);
            playing = null;
        }
    }

    public static boolean backPress() {
        return false;
    }
}

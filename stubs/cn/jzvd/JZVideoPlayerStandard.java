/*
 * Stand-in for the video player library's player view, on android.widget.VideoView:
 * setUp(url, screen) sets the video up, thumbImageView is its thumbnail, shown until a tap plays the
 * video.
 */
package cn.jzvd;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

public class JZVideoPlayerStandard extends FrameLayout implements View.OnClickListener {
    public ImageView thumbImageView;
    final VideoView video;

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
    }

    public void setUp(String url, int screen) {
        video.setVideoURI(Uri.parse(url));
    }

    @Override
    public void onClick(View view) {
        thumbImageView.setVisibility(View.GONE);
        JZVideoPlayer.playing = this;
        video.start();
    }
}

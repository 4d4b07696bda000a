/*
 * Plays one status from HomeFragment.statusList, chosen by the ClickedPosition extra, in a
 * JZVideoPlayerStandard with a thumbnail loaded by Glide. Download passes the same list entry to
 * ImageViewer.download, and all playback is released whenever the activity pauses.
 */
package com.meldelio.savewhatsapp;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.meldelio.savewhatsapp.fragments.HomeFragment;

import java.io.File;

/**
 * Plays the status of HomeFragment's list at ClickedPosition; the Download action saves it into the
 * app folder.
 */
public class VideoView extends AppCompatActivity {
    /**
     * Index into HomeFragment.statusList, read once in onCreate and reused by the Download action;
     * it defaults to 0 when the extra is absent.
     */
    int clickedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_video_viewer);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle("Videos");

        clickedPosition = getIntent().getIntExtra("ClickedPosition", 0);
        Uri videoUri = Uri.fromFile(new File(HomeFragment.statusList.get(clickedPosition).getPath()));
        JZVideoPlayerStandard videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.download_video_player);
        videoPlayer.setUp(String.valueOf(videoUri), 0);
        // Glide loads the same file Uri into the player's thumbnail view.
        Glide.with(this).load(videoUri).into(videoPlayer.thumbImageView);
    }

    @Override
    public void onBackPressed() {
        // The activity only goes back when JZVideoPlayer.backPress() returns false; the Up button
        // also goes through here, so it follows the same rule.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.status_actionbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_download:
                ImageViewer.download(this, HomeFragment.statusList.get(clickedPosition));
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JZVideoPlayer video on each pause, after the activity's own pause has
        // run.
        JZVideoPlayer.releaseAllVideos();
    }
}

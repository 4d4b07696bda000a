/*
 * Plays one downloaded video picked by the ClickedPosition extra, shows its thumbnail through
 * Glide, fills a native ad layout once that ad loads, and shares the same video from the action
 * bar through FileProvider. onCreate stores the context before starting the ad load. It then reads
 * the hosting fragment's downloadList at the clicked index for the log, the player and the
 * thumbnail. Back presses go to the player first, and every video is released when the activity
 * pauses.
 */
package com.meldelio.savewhatsapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.meldelio.savewhatsapp.fragments.DownloadFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadVideoViewer extends AppCompatActivity {
    DownloadFragment fragment;

    String appName;
    String videoUri;
    JZVideoPlayerStandard videoPlayer;
    /**
     * Used as-is as an index into fragment.downloadList by onCreate and the share action, so it
     * must name an entry of that list.
     */
    int clickedPosition;

    /**
     * Set in onCreate before loadNativeAd, which reads it for the placement id and the NativeAd.
     */
    private Context context;
    private NativeAd nativeAd;

    /**
     * The ad views are built only in the loaded callback; the listener is attached before
     * nativeAd.loadAd() is called.
     */
    private void loadNativeAd() {
        // A new NativeAd replaces any previous one, using the placement id from the fb_native_id
        // string.
        nativeAd = new NativeAd(context, context.getString(R.string.fb_native_id));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any other Ad object are ignored.
                if (ad == nativeAd) {
                    LinearLayout adContainer = (LinearLayout) findViewById(R.id.ll_container);
                    LayoutInflater inflater = LayoutInflater.from(DownloadVideoViewer.this);
                    // Inflated with attachToRoot false so the container's layout params apply,
                    // then added explicitly once.
                    LinearLayout adLayout = (LinearLayout) inflater.inflate(R.layout.nativead_layout, adContainer, false);
                    adContainer.addView(adLayout);

                    ImageView nativeAdIcon = (ImageView) adLayout.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) adLayout.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) adLayout.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) adLayout.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) adLayout.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = (Button) adLayout.findViewById(R.id.native_ad_call_to_action);
                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdBody.setText(nativeAd.getAdBody());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                    nativeAdMedia.setNativeAd(nativeAd);
                    // The AdChoices container is looked up in the activity layout, not inside the
                    // inflated ad layout.
                    LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(DownloadVideoViewer.this, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Only the title and the call-to-action button are clickable, and adContainer
                    // is registered as the ad's view.
                    nativeAd.registerViewForInteraction(adContainer, clickableViews);
                }
            }

            // Load errors are ignored, so the container simply stays empty.
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    public void shareVideo(String path) {
        Intent videoIntent = new Intent(Intent.ACTION_SEND);
        videoIntent.setType("video/*");
        File videoFile = new File(path);
        // The authority is the package name, and the read grant lets the receiving app open the
        // content Uri.
        Uri videoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), videoFile);
        videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        videoIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        startActivity(Intent.createChooser(videoIntent, "Share this Status"));
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true the press is consumed and the activity stays
        // open.
        if (!JZVideoPlayer.backPress())
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_video_viewer);

        // Must come before loadNativeAd, which uses context immediately.
        context = this;
        loadNativeAd();

        fragment = (DownloadFragment) getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout);
        appName = getResources().getString(R.string.app_name);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("Videos");

        Intent intent = getIntent();
        clickedPosition = intent.getIntExtra("ClickedPosition", 0);
        // The selected path is logged at error level every time the screen opens.
        Log.e("DownloadVideoViewer", "" + fragment.downloadList.get(clickedPosition).getPath());

        videoUri = String.valueOf(Uri.fromFile(new File(fragment.downloadList.get(clickedPosition).getPath())));

        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.download_video_player);
        videoPlayer.setUp(String.valueOf(Uri.fromFile(new File(fragment.downloadList.get(clickedPosition).getPath()))), 0);

        RequestManager requestManager = Glide.with(DownloadVideoViewer.this);
        // Glide loads the same file into the player's thumbnail view.
        requestManager.load(Uri.fromFile(new File(fragment.downloadList.get(clickedPosition).getPath()))).into(videoPlayer.thumbImageView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_actionbar, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_refresh:
                // Shares the entry opened at start, as read from clickedPosition.
                shareVideo(fragment.downloadList.get(clickedPosition).getPath());
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing in onPause stops playback when the activity leaves the foreground, and
        // onResume does not set it up again.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

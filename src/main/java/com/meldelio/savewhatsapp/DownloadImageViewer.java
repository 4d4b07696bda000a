/*
 * Shows downloaded statuses in a swipeable pager with a banner ad, opening on the item that was
 * tapped, and shares the shown item from the action bar. onCreate strips entries of view type 2
 * from the hosting fragment's downloadList in place. It then finds the tapped path in what remains
 * and hands that same list to the adapter. A page listener keeps currentPosition in step with the
 * pager, and the share action reads the list at that index. The banner is paused, resumed and
 * destroyed with the activity.
 */
package com.meldelio.savewhatsapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meldelio.savewhatsapp.adapter.StatusPagerAdapter;
import com.meldelio.savewhatsapp.fragments.DownloadFragment;
import com.meldelio.savewhatsapp.transformers.ZoomOutPageTransformer;

import java.io.File;

public class DownloadImageViewer extends AppCompatActivity {
    ViewPager viewPager;
    DownloadFragment fragment;
    String appName;
    /**
     * Starts from the ClickPosition extra, default 0, but is replaced by the index of the entry
     * whose path equals ClickPath when one exists.
     */
    int clickPosition = 0;

    /**
     * Index into the filtered downloadList used by the share action; only onPageSelected changes
     * it.
     */
    int currentPosition = 0;
    int x = 0;
    String clickPath, clickType;
    private AdView adView;

    private void shareImage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        File image = new File(fragment.downloadList.get(currentPosition).getPath());
        // The content Uri comes from FileProvider with the package name as authority, and the read
        // grant lets the chosen app open it.
        Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), image);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(shareIntent, "Share this Status!"));
    }

    public void shareVideo(String path) {
        Intent videoIntent = new Intent(Intent.ACTION_SEND);
        videoIntent.setType("video/*");
        // The video goes out as a file Uri built straight from the path, with no read grant added.
        videoIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        startActivity(Intent.createChooser(videoIntent, "Share this Status"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_image_viewer);

        adView = (AdView) findViewById(R.id.download_ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("AdMob", "Ad failed to load! error code: " + i);
            }

            @Override
            public void onAdLoaded() {
                Log.i("AdMob", "Ad is loaded!");
            }

            @Override
            public void onAdClosed() {
                Log.i("AdMob", "Ad is closed!");
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("AdMob", "Ad left application!");
            }
        });

        fragment = (DownloadFragment) getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout);
        appName = getResources().getString(R.string.app_name);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setTitle("Images");

        Intent intent = getIntent();
        clickPath = intent.getStringExtra("ClickPath");
        clickType = intent.getStringExtra("ClickType");
        clickPosition = intent.getIntExtra("ClickPosition", 0);

        viewPager = (ViewPager) findViewById(R.id.download_view_pager);
        int i,j;

        // Removing at i shifts later entries left, so i-- re-checks the same index. For types [1,
        // 2, 2, 1] both 2s are removed and [1, 1] remains. This changes the fragment's own list.
        for (i = 0; i < fragment.downloadList.size(); i++) {
            if (fragment.downloadList.get(i).getViewType() == 2) {
                fragment.downloadList.remove(i);
                i--;
            }
        }

        // With no break, the last matching path wins; if none matches, the position from the extra
        // is kept.
        for (j = 0; j < fragment.downloadList.size(); j++) {
            if (fragment.downloadList.get(j).getPath().equals(clickPath)) {
                clickPosition = j;
            }
        }

        StatusPagerAdapter adapter = new StatusPagerAdapter(this, fragment.downloadList);
        // The adapter shares the filtered list, so pager positions equal list indices.
        viewPager.setAdapter(adapter);

        // true draws pages in reverse order while the zoom-out transformer runs.
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Smooth-scrolls to the tapped item's index in the filtered list.
        viewPager.setCurrentItem(clickPosition, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_actionbar, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onNavigateUp() {
        onBackPressed();
        // onBackPressed runs first and finishes the activity, then the default up-navigation
        // result is returned.
        return super.onNavigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_refresh:
                // Only a path ending in video/mp4 takes the video route; any other path is shared
                // as an image from currentPosition.
                if (fragment.downloadList.get(currentPosition).getPath().endsWith("video/mp4")) {
                    shareVideo(fragment.downloadList.get(currentPosition).getPath());
                } else {
                    shareImage();
                }
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pausing before super and resuming after super keeps the ad's work inside the
            // activity's active span.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}

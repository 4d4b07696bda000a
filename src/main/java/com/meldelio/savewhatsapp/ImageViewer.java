/*
 * Shows HomeFragment.statusList in a swipeable ViewPager that starts at the page passed as
 * ClickPosition, and saves the page in view through download when the Download action is picked. A
 * page-change listener keeps currentPosition in step with the pager, so the adapter and the
 * download index read the same shared list by the same position. The banner AdView is loaded in
 * onCreate and then paused, resumed and destroyed along with the activity.
 */
package com.meldelio.savewhatsapp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meldelio.savewhatsapp.adapter.VideoPagerAdapter;
import com.meldelio.savewhatsapp.fragments.HomeFragment;
import com.meldelio.savewhatsapp.model.MediaItem;
import com.meldelio.savewhatsapp.transformers.ZoomOutPageTransformer;
import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Pages through HomeFragment's statuses from the tapped one; the Download action saves the status
 * in view into the app folder.
 */
public class ImageViewer extends AppCompatActivity {
    ViewPager viewPager;
    /**
     * Index into HomeFragment.statusList of the page in view; it stays 0 until the pager reports a
     * page selection.
     */
    int currentPosition = 0;
    private AdView adView;

    /**
     * Copies the status into the app folder on external storage.
     */
    static void download(Activity activity, MediaItem status) {
        // The target folder is the app name under the external storage root; copyFileToDirectory
        // keeps the file's own name and overwrites an earlier copy with the same name.
        File appDirectory = new File(Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name) + "/");
        try {
            FileUtils.copyFileToDirectory(new File(status.getPath()), appDirectory);
            Toasty.success(activity, "File Downloaded.", Toast.LENGTH_SHORT, true).show();
        } catch (IOException e) {
            Toasty.error(activity, "File Not Downloaded!", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_image_viewer);

        adView = (AdView) findViewById(R.id.download_ad_view);
        adView.loadAd(new AdRequest.Builder().build());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle("Images");

        viewPager = (ViewPager) findViewById(R.id.download_view_pager);
        viewPager.setAdapter(new VideoPagerAdapter(this, HomeFragment.statusList));
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps currentPosition in step with the page in view for downloading.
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
        // This runs after the listener is added, so the jump fires onPageSelected. With
        // ClickPosition 3, currentPosition becomes 3 and Download saves statusList.get(3); with 0
        // the page does not change and currentPosition keeps its initial 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("ClickPosition", 0), true);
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
                download(this, HomeFragment.statusList.get(currentPosition));
                break;
        }
        // Returns true for every item, including any that neither case handles.
        return true;
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause and is resumed only after
        // super.onResume.
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}

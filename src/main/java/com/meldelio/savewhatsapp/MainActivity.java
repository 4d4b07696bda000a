/*
 * Hosts the app's screens as fragments in mainFrameLayout. It starts on Home, and the options menu
 * swaps in Home, Downloads, FAQ or How to. Each pick builds a new fragment that replaces whatever
 * is in the frame.
 */
package com.meldelio.savewhatsapp;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.meldelio.savewhatsapp.fragments.DownloadFragment;
import com.meldelio.savewhatsapp.fragments.FaqFragment;
import com.meldelio.savewhatsapp.fragments.HomeFragment;
import com.meldelio.savewhatsapp.fragments.HowToFragment;

/**
 * The start: shows Home in mainFrameLayout; the options menu switches between the four screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the shown fragment itself, so Home is added
        // only on a first start.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
    }

    private void show(Fragment fragment) {
        // replace removes the fragments in the frame before adding the new one, so a single screen
        // shows at a time.
        getFragmentManager().beginTransaction().replace(R.id.mainFrameLayout, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                show(new HomeFragment());
                break;
            case R.id.action_downloads:
                show(new DownloadFragment());
                break;
            case R.id.action_faq:
                show(new FaqFragment());
                break;
            case R.id.action_how_to:
                show(new HowToFragment());
                break;
            default:
                // Unknown items go to the superclass and leave the title unchanged.
                return super.onOptionsItemSelected(item);
        }
        setTitle(item.getTitle());
        return true;
    }
}

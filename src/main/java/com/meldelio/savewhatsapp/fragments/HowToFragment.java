/*
 * Inflates the how-to screen and starts a banner ad request on the AdView it contains, logging
 * load failures, loads, closes and app exits under the "AdMob" tag. The request is sent before the
 * listener is attached. When the fragment's view is torn down, it reports to AdManager with its
 * host activity.
 */
package com.meldelio.savewhatsapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meldelio.savewhatsapp.AdManager;
import com.meldelio.savewhatsapp.R;

public class HowToFragment extends Fragment
{

    private AdView adView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
        Bundle savedInstanceState) {

    	// Passing false lets the fragment manager attach the returned view to container.
    	View root =  inflater.inflate(R.layout.fragment_how_to, container, false);
    	
    	 // The cast requires howto_ad_view in this layout to be an AdView.
    	 adView = (AdView) root.findViewById(R.id.howto_ad_view);
    	 

    	AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
        adView.setAdListener(new AdListener() {
			   @Override
			   public void onAdOpened() {
			   }

			   @Override
			   public void onAdFailedToLoad(int errorCode) {
			       // Code to be executed when an ad request fails.
			       Log.e("AdMob", "Ad failed to load! error code: " + errorCode);
			   }

			   @Override
			   public void onAdLoaded() {
			       // Code to be executed when an ad finishes loading.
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
    	
    	 return root;
    }
    @Override
    public void onDestroyView() {
    	 super.onDestroyView();
    	 // This runs before onDetach, so getActivity() still returns the host here.
    	 AdManager.onFragmentDestroyed(getActivity());
    	 }
}

/*
 * Shows a fixed list of questions and answers as an expandable list under a banner ad.
 * onCreateView loads the ad and logs its lifecycle events. It then fills the list from two
 * parallel arrays through populateFaq and installs listeners that let the default expand and
 * collapse run while keeping a single group open. Question i is paired with answer i, so the two
 * arrays must stay in matching order.
 */
package com.meldelio.savewhatsapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meldelio.savewhatsapp.ActivityHelper;
import com.meldelio.savewhatsapp.R;
import com.meldelio.savewhatsapp.adapter.FaqExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FaqFragment extends Fragment {


    private ExpandableListView expandableList;
    private FaqExpandableListAdapter faqAdapter;
    private com.google.android.gms.ads.AdView adView;

    String appName;
    /**
     * Each entry is matched by index with the entry at the same position in answers.
     */
    String questions[] = {
            "What is download path?",
            "How to refresh?",
            "How to download status?",
            "Why All Status are not display in recent?",
            "Why storage permission is required?",
            "Why recent status removed?",

    };
    /**
     * Must have at least as many entries as questions, because populateFaq reads this array using
     * questions.length.
     */
    String answers[] = {
            "Internal Storage/wstatus saver/",
            "Swipe down for refresh.",
            "Please click on status in our app and there are option to download status in top right corner.",
            "To display status in our app you need to open status in whatsapp once.",
            "We need storage permission to save status on your device.",
            "Status are removed automatically from recent when user removed his/her status from whatsapp.",

    };

    void setListeners() {
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Returning false leaves the click unconsumed, so the list still expands or
                // collapses the group by itself.
                return false;
            }
        });

        // Keep only one group expanded at a time
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Starts at -1, meaning no group has been expanded yet.
            private int lastExpandedGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding group 2 and then group 4 collapses 2 and records 4; expanding the same
                // group again collapses nothing.
                if (groupPosition != lastExpandedGroup) {
                    expandableList.collapseGroup(lastExpandedGroup);
                }
                lastExpandedGroup = groupPosition;
            }

        });
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        ActivityHelper.setUp(getActivity());

        // Initialize Ad
        adView = (AdView) view.findViewById(R.id.faq_ad_view);
        // This is a default request with no targeting; the listener set below only logs, so ad
        // failures do not affect the FAQ list.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("AdMob", "Ad is loaded!");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("AdMob", "Ad failed to load! error code: " + errorCode);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("AdMob", "Ad left application!");
            }

            @Override
            public void onAdClosed() {
                Log.i("AdMob", "Ad is closed!");
            }
        });
        expandableList = (ExpandableListView) view.findViewById(R.id.simple_expandable_listview);
        appName = getActivity().getResources().getString(R.string.app_name);
        // A null indicator removes the default expand arrow from each group row.
        expandableList.setGroupIndicator(null);
        populateFaq();
        setListeners();
        return view;
    }

    /**
     * Builds one answer for each question; the adapter receives the two parallel lists.
     */
    void populateFaq() {
        List<String> Items = new ArrayList<>();
        List<String> childItem = new ArrayList<>();

        for (int i = 0; i < questions.length; i++) {
            Items.add(questions[i]);
        }
        // This loop bounds on questions.length rather than answers.length, which keeps both lists
        // the same size.
        for (int j = 0; j < questions.length; j++) {
            childItem.add(answers[j]);
        }
        faqAdapter = new FaqExpandableListAdapter(getActivity(),Items,childItem);
        expandableList.setAdapter(faqAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

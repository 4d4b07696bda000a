/*
 * Shows the files saved in the app's own folder as a one-column list and opens a viewer when an
 * item is tapped. The fragment owns the downloads list, and the adapter and the static
 * downloadList point at that same object, so every reload through refreshEmptyView shows up in
 * both. Reloads happen in onResume, on swipe-to-refresh and in onDestroyView. Each one builds a
 * DownloadsLoader, whose constructor fills the list. A tap passes the position to openItem, which
 * picks the image or video viewer from the item's MIME type.
 */
package com.meldelio.savewhatsapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.meldelio.savewhatsapp.ActivityHelper;
import com.meldelio.savewhatsapp.DownloadImageViewer;
import com.meldelio.savewhatsapp.DownloadVideoViewer;
import com.meldelio.savewhatsapp.R;
import com.meldelio.savewhatsapp.adapter.SavedMediaAdapter;
import com.meldelio.savewhatsapp.data.DownloadsLoader;
import com.meldelio.savewhatsapp.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class DownloadFragment extends Fragment {

    /**
     * Points at the fragment's downloads list once the view is created, so its contents change
     * with every reload.
     */
    public static List<MediaItem> downloadList;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    SavedMediaAdapter adapter;
    DownloadsLoader loader;
    TextView emptyView;
    private SwipeRefreshLayout swipeRefresh;
    ArrayList<MediaItem> downloads = new ArrayList<>();

    int clickedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        ActivityHelper.setUp(getActivity());
        getActivity().setTitle("Downloads");
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.download_recycler_view);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.downloadSwipeRefreshLayout);
        adapter = new SavedMediaAdapter(getActivity(), downloads);
        downloadList = downloads;
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);


        int spanCount = 1;
        boolean includeEdge = true;
        // The two-argument decoration leaves spacing at zero, so it adds no offsets around items
        // in a single column.
        recyclerView.addItemDecoration(new HomeFragment.GridSpacingItemDecoration(spanCount, includeEdge));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The reload runs synchronously; after it, the spinner stays visible for a fixed
                // 2000 ms no matter how long loading took.
                refreshEmptyView();
                adapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        adapter.setOnItemClickListener(new SavedMediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                clickedPosition = position;
                AdRequest.Builder adRequest = new AdRequest.Builder();
                adRequest.build();

                openItem(clickedPosition);
            }


        });
        return view;
    }

    /**
     * Clears and reloads the downloads on the calling thread, tells the adapter, then shows the
     * empty view only when nothing was found.
     */
    public void refreshEmptyView() {
        downloads.clear();
        loader = new DownloadsLoader(getActivity(), downloads);
        adapter.notifyDataSetChanged();
        if(downloads.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.INVISIBLE);
        }
    }


    public void openItem(int postion) {

        if (downloads != null) {
            // Only image/jpeg and video/mp4 open a viewer; other items, such as .mp3 files, do
            // nothing when tapped.
            if (downloads.get(postion).getMimeType().equals("image/jpeg")) {
                Intent i = new Intent(getActivity(), DownloadImageViewer.class);
                i.putExtra("ClickPosition", postion);
                // The image viewer receives the path and type directly, while the video viewer
                // below receives only the position, under a different key, ClickedPosition.
                i.putExtra("ClickPath", downloads.get(postion).getPath());
                i.putExtra("ClickType", downloads.get(postion).getMimeType());
                startActivity(i);

            } else if (downloads.get(postion).getMimeType().equals("video/mp4")) {
                Intent i = new Intent(getActivity(), DownloadVideoViewer.class);
                i.putExtra("ClickedPosition", postion);
                startActivity(i);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshEmptyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up files saved while another screen was shown.
        refreshEmptyView();
    }
}

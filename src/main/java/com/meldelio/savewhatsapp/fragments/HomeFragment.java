/*
 * Lists the status media found by StatusLoader in a one-column list, asks for permission to write
 * to storage, and opens an image or video viewer when an item is tapped. onCreateView runs the
 * permission checks first, then binds the adapter to the fragment's statuses list, which the
 * static statusList also points at. refreshList rebuilds that list by creating a new StatusLoader,
 * whose constructor clears and refills it, and shows or hides the empty-state text. refreshList
 * does not notify the adapter, so its callers, onResume and the swipe handler, do that.
 */
package com.meldelio.savewhatsapp.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.meldelio.savewhatsapp.ImageViewer;
import com.meldelio.savewhatsapp.R;
import com.meldelio.savewhatsapp.VideoView;
import com.meldelio.savewhatsapp.adapter.DownloadAdapter;
import com.meldelio.savewhatsapp.data.StatusLoader;
import com.meldelio.savewhatsapp.model.MediaItem;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Holds the same list object as statuses, so readers see the contents of each refresh.
     */
    public static List<MediaItem> statusList;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    DownloadAdapter adapter;
    StatusLoader loader;
    TextView emptyView;
    private SwipeRefreshLayout swipeRefresh;
    ArrayList<MediaItem> statuses = new ArrayList<>();

    int clickedPosition = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        emptyView = (TextView) view.findViewById(R.id.nofileinhomefragment);
        // This may start one permission request; the request below is made only when it did not.
        boolean permissionRequested = !checkAndRequestPermission();

        // adapter is still null at this point, so hasStoragePermission only reports the state and
        // notifies nothing.
        if (!hasStoragePermission()) {

            Toasty.info(getActivity(), "Please Allow Permission", Toast.LENGTH_SHORT, true).show();
        }

        // Runs only when checkAndRequestPermission returned true but permission is still reported
        // missing, so this method starts at most one request.
        if (!permissionRequested && !hasStoragePermission()) {

            requestStoragePermission();

        }


        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        adapter = new DownloadAdapter(getActivity(), statuses);
        statusList = statuses;
        Log.e("DataPath", "" + statuses.size());
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);


        int spanCount = 1;
        int spacing = 0;
        boolean includeEdge = true;
        // With one column and zero spacing, the decoration produces zero offsets on every side.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, dpToPx(spacing), includeEdge));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // refreshList reloads synchronously and then the adapter is told; the toast and
                // the spinner stop come 2000 ms later, whatever the load time.
                refreshList();
                adapter.notifyDataSetChanged();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.normal(getActivity(), "Data Refresh Done!", Toast.LENGTH_SHORT, true).show();

                        swipeRefresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });
        adapter.setOnItemClickListener(new DownloadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, View v) {
                clickedPosition = postion;


                openItem(clickedPosition);
            }
        });

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Reads only the first result and ignores requestCode, so both request codes used in this
        // class are handled alike; the method only logs.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("MainActivity", "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }

    /**
     * Returns false only on API 23 or higher when the permission is missing, after sending a
     * request with code 1. In every other case it returns true and refreshes the adapter if one
     * exists.
     */
    public boolean checkAndRequestPermission() {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("MainActivity", "Permission is granted");
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            } else {

                Log.v("MainActivity", "Permission is revoked");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                result = false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("MainActivity", "Permission is granted");
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
        return result;
    }

    private boolean hasStoragePermission() {
        // Besides giving the answer, a granted check also refreshes the adapter when one is set.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            return false;
        } else {
            // Permission has already been granted
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }


            return true;
        }

    }


    private void requestStoragePermission() {

        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Show an explanation if needed

            Toast.makeText(getActivity(), "Write External Storage permission allows us to access data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    71);
        }

    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // Converts density-independent pixels using the display density and rounds to the nearest
        // pixel; for example, 8 dp on a screen with density 2.0 gives 16.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    public void refreshList() {
        statuses.clear();
        // The loader's constructor clears statuses and refills it through refresh, so the list is
        // complete when this line returns.
        loader = new StatusLoader(getActivity(), statuses);
        // The adapter is not notified here; onResume and the swipe handler do that after calling
        // this method.
        if (statuses.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * Sets per-item offsets for a grid of spanCount columns so that the gaps between columns are
     * equal; includeEdge also pads the outer edges.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /**
         * With this constructor, spacing stays at its default of 0.
         */
        public GridSpacingItemDecoration(int spanCount, boolean includeEdge) {
            this.spanCount = spanCount;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 2 and spacing 10, column 0 gets left 10 and right 5, and column 1
                // gets left 5 and right 10, so every item has 15 in all.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, and every row gets bottom spacing, so
                // neighbouring rows are one spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges and with spanCount 2 and spacing 10, column 0 gets left 0 and
                // right 5, and column 1 gets left 5 and right 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets top spacing, and no bottom offset is set.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    public void openItem(int postion) {
        // Only image/jpeg and video/mp4 open a viewer; other types, such as the .mp3 files the
        // loader also collects, do nothing when tapped.
        if (statuses.get(postion).getMimeType().equals("image/jpeg")) {
            Intent i = new Intent(getActivity(), ImageViewer.class);
            i.putExtra("ClickPosition", postion);

            i.putExtra("ClickPath", statuses.get(postion).getPath());
            i.putExtra("ClickType", statuses.get(postion).getMimeType());
            Log.e("ClickTypes", "" + statuses.get(postion).getMimeType());
            startActivity(i);

        } else if (statuses.get(postion).getMimeType().equals("video/mp4")) {
            // The video viewer receives only the position, not the path.
            Intent i = new Intent(getActivity(), VideoView.class);
            i.putExtra("ClickedPosition", postion);
            startActivity(i);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reloads the list while the view is being torn down, without notifying the adapter.
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans on every resume so that newly added status files appear.
        refreshList();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }


    }
}

/*
 * Lists media the app has already saved as cards, mixed with banner ad rows, with buttons to
 * delete a file from disk or send it to another app. Each item's view type chooses the card or
 * banner holder, and onBindViewHolder wires the delete and share buttons of each card. A delete
 * that leaves no file behind calls removeItem, which drops the item from the list shared with the
 * caller and notifies the RecyclerView. Thumbnail and play taps go to the listener set by
 * setOnItemClickListener, which must be set before the first such tap.
 */
package com.meldelio.savewhatsapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meldelio.savewhatsapp.R;
import com.meldelio.savewhatsapp.model.MediaItem;
import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class SavedMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MediaItem> mediaItems;
    private OnItemClickListener listener;
    /**
     * Resource string app_name; it names the folder under external storage that the delete result
     * check looks in.
     */
    private String folderName;
    boolean mediaChanged  = false;

    public SavedMediaAdapter(Context context, List<MediaItem> list) {
        this.context = context;
        this.mediaItems = list;
        this.folderName = context.getResources().getString(R.string.app_name);
    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final MediaItem   mediaItem            = mediaItems.get(position);


        switch (holder.getItemViewType()) {
            case 1:
                final MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;

                // Only video/mp4 items show the play overlay; GONE also removes the overlay from
                // the layout.
                if (mediaItem.getMimeType().equals("video/mp4")) {
                    mediaViewHolder.playButton.setVisibility(View.VISIBLE);
                } else mediaViewHolder.playButton.setVisibility(View.GONE);

                Glide.with(context).load(mediaItem.getPath()).into(mediaViewHolder.thumbnail);

                mediaViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // destinationPath and fileName serve only the result toast below. That
                        // check looks at <external storage>/<app_name>/<fileName>, which is the
                        // item's own file when the item lies in that folder.
                        String destinationPath = Environment.getExternalStorageDirectory() + "/"+folderName+"/";
                        String fileName = FilenameUtils.getName(mediaItems.get(position).getPath());
                        File file = new File(mediaItems.get(position).getPath());
                        // The boolean that delete returns is ignored; the exists checks that
                        // follow decide what happens next.
                        file.delete();
                        // The item leaves the list only once the file is gone from disk. The click
                        // uses the position captured at bind time; after removeItem, later rows
                        // keep stale positions until they are bound again.
                        if (!file.exists()) {
                            removeItem(position);
                        }
                        if (!new File(destinationPath + fileName).exists()) {
                            Toasty.success(context, "File Delete Success.", Toast.LENGTH_SHORT, true).show();
                        } else {
                            Toasty.error(context, "File Not Deleted!", Toast.LENGTH_SHORT, true).show();
                        }
                    }
                });
                mediaViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mediaItem.getMimeType().equals("video/mp4")) {
                            // The video is passed to the media scanner first, and the share intent
                            // is built only in the completion callback, from the path the scanner
                            // reports. No MIME types are passed, so the scanner works out the type
                            // from the file.
                            MediaScannerConnection.scanFile(context, new String[]{mediaItem.getPath()}, null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        public void onScanCompleted(String path, Uri uri) {
                                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                            shareIntent.setType("video/*");
                                            // Same FileProvider authority as in the image branch;
                                            // the provider must cover the scanned path, or
                                            // getUriForFile throws IllegalArgumentException.
                                            Uri videoURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName(), new File(path));
                                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                            context.startActivity(Intent.createChooser(shareIntent, "Share this video"));
                                        }
                                    });
                        } else {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            String filePath = mediaItem.getPath();
                            File imageFileToShare = new File(filePath);
                            Uri imageURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName(), imageFileToShare);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageURI);
                            context.startActivity(Intent.createChooser(shareIntent, "Share this Image!"));
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Card holder for view type 1. Only thumbnail and play taps are routed to onClick here; the
     * share button gets its listener in onBindViewHolder.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        ImageView thumbnail;
        ImageButton playButton;
        ImageButton deleteButton;
        ImageButton shareButton;

        public MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            playButton = (ImageButton) itemView.findViewById(R.id.btn_play);
            deleteButton = (ImageButton) itemView.findViewById(R.id.cardview_delete);
            shareButton = (ImageButton) itemView.findViewById(R.id.cardView_send);

            thumbnail.setOnClickListener(this);
            playButton.setOnClickListener(this);
            thumbnail.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's current index, not the bind-time one. listener is called without
            // a null check.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mediaItems.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder result = null;
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        // Types other than 1 and 2 leave result null, so every item must carry one of these two.
        switch (i) {
            case 1:
                View v1 = layoutInflater.inflate(R.layout.download_cardview, viewGroup, false);
                result = new SavedMediaAdapter.MediaViewHolder(v1);
                break;
            case 2:
                View v2 = layoutInflater.inflate(R.layout.banner_ad_container, viewGroup, false);
                result = new SavedMediaAdapter.BannerViewHolder(v2);
                break;
        }
        return result;
    }

    /**
     * Removes the item from mediaItems, which is the caller's own list, so the caller sees the
     * removal too. For 5 items and position 2, item 2 goes and 4 remain. The range notice starting
     * at 2 makes the rows that moved up be bound again, which refreshes the positions their click
     * handlers captured.
     */
    public void removeItem(int position) {
        mediaItems.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mediaItems.size());
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Banner holder for view type 2. The ad is requested once, at creation, and onBindViewHolder
     * leaves this holder untouched.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public AdView adView;

        public BannerViewHolder(View v) {
            super(v);
            adView = v.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }

    }
}

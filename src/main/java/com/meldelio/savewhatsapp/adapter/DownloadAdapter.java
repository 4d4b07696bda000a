/*
 * Fills a RecyclerView with media cards and banner ad rows, and lets the user copy a card's file
 * into a folder named after the app or send it to another app. Each item's view type picks the
 * holder in onCreateViewHolder. onBindViewHolder wires each card's buttons. The download button
 * runs downloadItem, which copies through copyFile and then checks whether the target file exists
 * to decide success. Taps on a card's thumbnail or play button go to the listener set by
 * setOnItemClickListener, so that listener must be set before the first such tap.
 */
package com.meldelio.savewhatsapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meldelio.savewhatsapp.R;
import com.meldelio.savewhatsapp.model.MediaItem;
import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context              context;
    private List<MediaItem>      mediaItems;
    private OnItemClickListener  listener;
    /**
     * Resource string app_name, used as the name of the folder under external storage that
     * downloads are copied into.
     */
    private String               appName;
    /**
     * Becomes true after a file is saved; nothing in this class resets it.
     */
    boolean mediaChanged  = false;

    public DownloadAdapter(Context context, List<MediaItem> list) {
        this.context    = context;
        this.mediaItems = list;
        this.appName    = context.getResources().getString(R.string.app_name);

    }


    /**
     * Copies sourcePath + fileName to destinationPath + fileName and creates the target folder
     * first. Paths are joined by plain concatenation, so both folder paths must end with a
     * separator. Errors are logged rather than thrown, so callers learn the outcome only by
     * checking for the target file.
     */
    private void copyFile(String sourcePath, String fileName, String destinationPath) {

        InputStream  in = null;
        OutputStream out = null;

        try {
            File destDir = new File(destinationPath);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            in  = new FileInputStream(sourcePath + fileName);
            out = new FileOutputStream(destinationPath + fileName);

            // Copies in 1 KB chunks. read returns -1 at end of stream and may fill less than the
            // whole buffer, which is why only read bytes are written each time.
            byte[] buffer = new byte[1024];
            int    read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;

            // Flush and close happen before out is nulled, so a file escapes the delete in the
            // finally block only when it was fully written.
            out.flush();
            out.close();
            out = null;
        } catch (FileNotFoundException fnfe) {
            Log.e("tag", fnfe.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        } finally {
            // closeQuietly skips null streams and swallows close errors, so streams already closed
            // above are ignored here and a failing close cannot replace the original exception.
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
            if (out != null) {
                // The copy broke off after the target was opened: the partial file is removed so
                // that downloadItem does not count it as saved.
                new File(destinationPath + fileName).delete();
            }
        }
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

                // Holders are recycled, so the icon is reset to the download arrow on every bind;
                // otherwise a check mark set by downloadItem for one item would show on another.
                mediaViewHolder.downloadButton.setImageResource(R.drawable.ic_arrow_downward_black_24dp);

                if (mediaItem.getMimeType().equals("video/mp4")) {
                    mediaViewHolder.playButton.setVisibility(View.VISIBLE);
                } else mediaViewHolder.playButton.setVisibility(View.GONE);

                mediaViewHolder.description.setText(mediaItem.getDescription());
                Glide.with(context).load(mediaItem.getPath()).into(mediaViewHolder.thumbnail);

                mediaViewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the index captured at bind time; downloadItem uses it to
                        // look the item up again in mediaItems.
                        downloadItem(position, mediaViewHolder);
                    }
                });

                // This listener replaces the one the holder's constructor set on shareButton, so
                // once a card is bound its share tap no longer reaches OnItemClickListener.
                mediaViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mediaItem.getMimeType().equals("video/mp4")) {
                            String videoPath = mediaItem.getPath();
                            shareVideo(videoPath);
                        } else {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            String filePath = mediaItem.getPath();
                            File imageFileToShare = new File(filePath);
                            // The package name is used as the authority, so a FileProvider with
                            // that authority must be declared and must cover the file's folder, or
                            // getUriForFile throws IllegalArgumentException.
                            Uri imageURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName(), imageFileToShare);
                            // Grants the receiving app read access to the content URI for this
                            // share.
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

    /**
     * Saves the item at position into <external storage>/<app_name>/ under its own file name. For
     * a path /a/b/x.jpg, getName gives x.jpg, replace leaves /a/b/ as sourcePath, and copyFile
     * joins the two back into /a/b/x.jpg. Success is judged only by whether the target file exists
     * afterwards.
     */
    public void downloadItem(int position, MediaViewHolder holder) {
        String destinationPath = Environment.getExternalStorageDirectory() + "/"+appName+"/";
        String fileName = FilenameUtils.getName(mediaItems.get(position).getPath());
        String sourcePath = mediaItems.get(position).getPath().replace(fileName, "");
        copyFile(sourcePath, fileName, destinationPath);
        if(!new File(destinationPath+fileName).exists()){
            Toasty.error(context, "File Not Downloaded!", Toast.LENGTH_SHORT, true).show();
        }else {
            mediaChanged = true;
            Toasty.success(context, "File Downloaded.", Toast.LENGTH_SHORT, true).show();
            holder.downloadButton.setImageResource(R.drawable.ic_check_circle_black_24dp);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Card holder for view type 1. The constructor sends thumbnail, play and share clicks to
     * onClick until onBindViewHolder sets its own share listener.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

        ImageView   thumbnail;
        ImageButton playButton;
        TextView    description;
        ImageButton downloadButton;
        ImageButton shareButton;


        public MediaViewHolder(View itemView) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            playButton = (ImageButton) itemView.findViewById(R.id.btn_play);
            description = (TextView) itemView.findViewById(R.id.cardView_description);
            downloadButton = (ImageButton) itemView.findViewById(R.id.cardview_download);
            shareButton = (ImageButton)itemView.findViewById(R.id.cardView_send);

            thumbnail.setOnClickListener(this);
            playButton.setOnClickListener(this);
            thumbnail.setOnLongClickListener(this);
            shareButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the item's current index, which can differ from the
            // bind-time index after list changes. listener is called without a null check.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Holder for view type 2. The ad is requested once, when the holder is created, and
     * onBindViewHolder does nothing for this type, so a recycled banner keeps the ad it already
     * loaded.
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


    /**
     * Sends the video at videoPath through a chooser, using the same FileProvider authority and
     * read grant as the image branch above.
     */
    public void shareVideo(String videoPath){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        File videoFileToShare = new File(videoPath);
        Uri videoURI = FileProvider.getUriForFile(context,context.getApplicationContext().getPackageName(),videoFileToShare);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
        context.startActivity(Intent.createChooser(shareIntent,"Share this Status"));
    }

    @Override
    public int getItemViewType(int position) {
        // Each item sets its own type: 1 for a media card and 2 for a banner, as mapped in
        // onCreateViewHolder.
        return mediaItems.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder result = null;
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        // Only types 1 and 2 are mapped. Any other value leaves result null, so every item must
        // carry one of these two.
        switch (i) {
            case 1:
                View v1          = layoutInflater.inflate(R.layout.cardview, viewGroup, false);
                result           = new DownloadAdapter.MediaViewHolder(v1);
                break;
            case 2:
                View v2          = layoutInflater.inflate(R.layout.banner_ad_container, viewGroup, false);
                result           = new DownloadAdapter.BannerViewHolder(v2);
                break;
        }
        return result;
    }

}

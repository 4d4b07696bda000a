/*
 * Stand-in for Glide's RequestManager: load(path or Uri) picks a file, into(imageView) shows it
 * there, a photo as it is and a video by a frame.
 */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;

public final class RequestManager {
    private String path;

    public RequestManager load(String path) {
        this.path = path;
        return this;
    }

    public RequestManager load(Uri uri) {
        return load(uri.getPath());
    }

    public void into(ImageView imageView) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                retriever.setDataSource(path);
                bitmap = retriever.getFrameAtTime();
            } catch (Exception notAVideo) {
                bitmap = null;
            }
        }
        imageView.setImageBitmap(bitmap);
    }
}

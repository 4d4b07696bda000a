/*
 * Stand-in for the image loading library's request manager (shrunk name h_2): a(path or Uri) picks
 * a file, a(imageView) shows it there, a photo as it is and a video by a frame.
 */
package com.a.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;

public final class h_2 {
    private String path;

    public h_2 a(String path) {
        this.path = path;
        return this;
    }

    public h_2 a(Uri uri) {
        return a(uri.getPath());
    }

    public void a(ImageView imageView) {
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

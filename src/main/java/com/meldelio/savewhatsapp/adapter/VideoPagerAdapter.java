/*
 * Builds ViewPager pages for a list of media items. Each page has a zoomable preview loaded by
 * Glide and, for video/mp4 items, a visible play button. Either the play button or a video's
 * preview starts the app's VideoView activity with the page index in the extra ClickedPosition, so
 * that activity must resolve items in the same order as mediaItems. instantiateItem returns the
 * inflated page as its key, and isViewFromObject and destroyItem work with that same view.
 */
package com.meldelio.savewhatsapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.meldelio.savewhatsapp.R;
import com.meldelio.savewhatsapp.VideoView;
import com.meldelio.savewhatsapp.model.MediaItem;

import java.util.List;

public class VideoPagerAdapter extends PagerAdapter {
    Context context;
    List<MediaItem> mediaItems ;
    LayoutInflater inflater;

    public VideoPagerAdapter(Context context, List<MediaItem> mediaItems) {
        this.context = context;
        this.mediaItems = mediaItems;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mediaItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity with the page view that instantiateItem returned. The cast requires
        // the root of pager_item to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.pager_item, container, false);

        PhotoView imageView = (PhotoView) itemView.findViewById(R.id.photo_view);
        ImageButton imageButton = (ImageButton) itemView.findViewById(R.id.btn_play_viewpager);
        // Hidden by default and shown only for video/mp4; INVISIBLE keeps the button's layout
        // space.
        imageButton.setVisibility(View.INVISIBLE);

        if (mediaItems.get(position).getMimeType().equals("video/mp4")) {
            imageButton.setVisibility(View.VISIBLE);
        }else imageButton.setVisibility(View.INVISIBLE);

        Glide.with(this.context).load(mediaItems.get(position).getPath()).into(imageView);
        // No type check is needed here, because the button can only be tapped while it is visible,
        // which happens on video pages only.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoView.class);
                intent.putExtra("ClickedPosition",position);
                context.startActivity(intent);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picture pages ignore taps on the preview; only videos open VideoView.
                if (mediaItems.get(position).getMimeType().equals("video/mp4")) {
                    Intent intent = new Intent(context, VideoView.class);
                    intent.putExtra("ClickedPosition", position);
                    context.startActivity(intent);
                }
            }
        });
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Takes out of the container the page view that instantiateItem added.
        container.removeView((RelativeLayout) object);
    }
}

/*
 * Supplies one ViewPager page per media item. Each page shows a zoomable preview and, for
 * video/mp4 items, a play button. Tapping the play button or a video's preview opens
 * DownloadVideoViewer with the page's index in the extra ClickedPosition, so that activity must
 * see items in the same order as mediaItems. instantiateItem adds each page to the container and
 * returns the page view itself as the key that isViewFromObject and destroyItem receive.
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
import com.meldelio.savewhatsapp.DownloadVideoViewer;
import com.meldelio.savewhatsapp.R;
import com.meldelio.savewhatsapp.model.MediaItem;

import java.util.List;

public class StatusPagerAdapter extends PagerAdapter {
    Context context;
    List<MediaItem> mediaItems ;
    LayoutInflater inflater;


    public StatusPagerAdapter(Context context, List<MediaItem> mediaItems){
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
        // The key is the page view returned by instantiateItem, so an identity comparison matches
        // a view to its page. The cast requires the root of pager_item to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.pager_item, container, false);

        PhotoView imageView = (PhotoView) itemView.findViewById(R.id.photo_view);
        ImageButton imageButton = (ImageButton) itemView.findViewById(R.id.btn_play_viewpager);
        // The button starts invisible and is shown only for videos; INVISIBLE keeps its space in
        // the layout.
        imageButton.setVisibility(View.INVISIBLE);

        if (mediaItems.get(position).getMimeType().equals("video/mp4")) {
            imageButton.setVisibility(View.VISIBLE);
        }else imageButton.setVisibility(View.INVISIBLE);

        Glide.with(this.context).load(mediaItems.get(position).getPath()).into(imageView);
        // Starts the viewer without checking the type; an invisible button takes no taps, so this
        // fires only on video pages.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DownloadVideoViewer.class);
                intent.putExtra("ClickedPosition",position);
                context.startActivity(intent);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on still images do nothing; only video pages open the viewer.
                if (mediaItems.get(position).getMimeType().equals("video/mp4")) {
                    Intent intent = new Intent(context, DownloadVideoViewer.class);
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
        // Removes the page view that instantiateItem added for this position.
        container.removeView((RelativeLayout) object);
    }


}

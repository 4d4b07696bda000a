/*
 * Stand-in for Audience Network's native ad. No network: loadAd() reports a plain placeholder ad
 * as loaded on the main looper; registerViewForInteraction reports a click on the clickable views.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    public static final class Image {
        final int color;

        Image(int color) {
            this.color = color;
        }
    }

    private AdListener listener;

    /**
     * Ignores the placement id, which Audience Network uses to request an ad.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports loaded and never calls onError, unlike a real network load.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public String getAdTitle() {
        return "Ad";
    }

    public String getAdBody() {
        return "Placeholder ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public Image getAdIcon() {
        return new Image(0xFF1565C0);
    }

    /**
     * Paints a fixed color where the library downloads the icon.
     */
    public static void downloadAndDisplayImage(Image icon, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(icon.color));
    }

    /**
     * Only reports clicks, never onLoggingImpression.
     */
    public void registerViewForInteraction(View view, List<View> clickables) {
        for (View clickable : clickables) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }
}

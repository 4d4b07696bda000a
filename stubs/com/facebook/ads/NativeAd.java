/*
 * Stand-in for Audience Network's native ad. No network: c() reports a plain placeholder ad as
 * loaded on the main looper; g, h, i and j give its title, body, call to action and social
 * context, e() its icon; a(view, clickables) reports a click on those views.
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

    public NativeAd(Context context, String placementId) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void c() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(NativeAd.this);
            }
        });
    }

    public String g() {
        return "Ad";
    }

    public String h() {
        return "Placeholder ad";
    }

    public String i() {
        return "Open";
    }

    public String j() {
        return "Sponsored";
    }

    public Image e() {
        return new Image(0xFF1565C0);
    }

    public static void a(Image icon, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(icon.color));
    }

    public void a(View view, List<View> clickables) {
        for (View clickable : clickables) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    listener.b(NativeAd.this);
                }
            });
        }
    }
}

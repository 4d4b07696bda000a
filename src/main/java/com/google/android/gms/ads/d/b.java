/*
 * Hosts a view group that sizes and centers only its first child, and forwards the listener, ad
 * size and ad unit id getters and setters to the delegate held in a. Measuring uses the child's
 * measured size when that child exists and is not gone. Otherwise it uses the configured ad size
 * in pixels, or zero when no size can be read. Layout then places the same child in the middle of
 * the bounds.
 */
package com.google.android.gms.ads.d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ak;
import com.google.android.gms.internal.apn;
import com.google.android.gms.internal.kk;

@ak
public final class b extends ViewGroup {
    private apn a;

    public final AdListener getAdListener() {
        return this.a.b();
    }

    public final AdSize getAdSize() {
        return this.a.c();
    }

    public final String getAdUnitId() {
        return this.a.e();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        // A gone child gets no layout pass.
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Offsets are relative to this view. With right - left = 320 and a child 300 wide,
            // childLeft is (320 - 300) / 2 = 10, and an odd gap rounds down.
            int childLeft = ((right - left) - measuredWidth) / 2;
            int childTop = ((bottom - top) - measuredHeight) / 2;
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        View childAt = getChildAt(0);
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            AdSize adSize;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                kk.b("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else {
                width = 0;
                height = 0;
            }
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        // resolveSize caps the desired size under an AT_MOST spec and replaces it under EXACTLY,
        // so wanting 320 under AT_MOST 300 yields 300.
        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    public final void setAdListener(AdListener adListener) {
        this.a.a(adListener);
    }

    public final void setAdSize(AdSize adSize) {
        // The single size is wrapped in a one-element array before being handed to the delegate.
        this.a.a(new AdSize[]{adSize});
    }

    public final void setAdUnitId(String str) {
        this.a.a(str);
    }

    protected b(Context context) {
        super(context);
        this.a = new apn();
    }
}

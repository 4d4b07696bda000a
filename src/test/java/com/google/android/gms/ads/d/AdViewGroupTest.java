/*
 * Robolectric tests of the ad container b: where it lays out a child, what size it measures to
 * without a visible child, and that it hands back the listener, ad size and unit id set on it.
 */
package com.google.android.gms.ads.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdViewGroupTest {
    /**
     * JUnit builds a new test instance for each method, so each test starts from an empty group.
     */
    private final b group = new b(RuntimeEnvironment.getApplication());
    private final int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    @Test
    public void centresItsChild() {
        View child = new View(RuntimeEnvironment.getApplication());
        group.addView(child, new ViewGroup.LayoutParams(300, 50));
        group.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        group.layout(0, 0, 320, 100);
        // The 300 by 50 child sits centred in the 320 by 100 group: left is (320 − 300) / 2 = 10,
        // top is (100 − 50) / 2 = 25, and right is 10 + 300 = 310.
        assertEquals(10, child.getLeft());
        assertEquals(25, child.getTop());
        assertEquals(310, child.getRight());
    }

    @Test
    public void withoutAVisibleChildMeasuresToItsAdSize() {
        group.measure(unspecified, unspecified);
        assertEquals(0, group.getMeasuredWidth());

        AdSize size = new AdSize(320, 50);
        group.setAdSize(size);
        View child = new View(RuntimeEnvironment.getApplication());
        // A GONE child does not count, so the ad size decides the measurement.
        child.setVisibility(View.GONE);
        group.addView(child, new ViewGroup.LayoutParams(10, 10));
        group.measure(unspecified, unspecified);
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // The ad size is scaled by screen density and rounded; at density 2, 320 by 50 would
        // measure 640 by 100.
        assertEquals(Math.round(320 * density), group.getMeasuredWidth());
        assertEquals(Math.round(50 * density), group.getMeasuredHeight());
    }

    @Test
    public void handsBackListenerSizeAndUnitId() {
        AdListener listener = new AdListener() {
        };
        AdSize size = new AdSize(300, 250);
        group.setAdListener(listener);
        group.setAdSize(size);
        group.setAdUnitId("unit-1");
        assertSame(listener, group.getAdListener());
        assertSame(size, group.getAdSize());
        assertEquals("unit-1", group.getAdUnitId());
    }
}

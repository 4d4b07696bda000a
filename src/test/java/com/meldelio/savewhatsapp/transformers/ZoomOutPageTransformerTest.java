package com.meldelio.savewhatsapp.transformers;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pages on the right keep their size and move a page width per unit; pages on the left shrink to half at most and move back a quarter. */
@RunWith(RobolectricTestRunner.class)
public class ZoomOutPageTransformerTest {

    private static View paged(float position) {
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 400, 200);
        new ZoomOutPageTransformer().transformPage(page, position);
        assertEquals(page.getScaleX(), page.getScaleY(), 0);
        assertEquals(200, page.getPivotX(), 0);
        assertEquals(100, page.getPivotY(), 0);
        return page;
    }

    @Test
    public void scalesAndShiftsByTheSideOfThePage() {
        assertEquals(1, paged(0.5f).getScaleX(), 0.001);
        assertEquals(200, paged(0.5f).getTranslationX(), 0.001);
        assertEquals(0.7f, paged(-0.3f).getScaleX(), 0.001);
        assertEquals(30, paged(-0.3f).getTranslationX(), 0.001);
        assertEquals(0.5f, paged(-0.8f).getScaleX(), 0.001);
        assertEquals(100, paged(-1).getTranslationX(), 0.001);
    }
}

/*
 * Animates pager pages: a page at a negative position shrinks toward half size and slides, while
 * pages at positive positions keep full size and are shifted by their offset.
 */
package com.meldelio.savewhatsapp.transformers;

import android.view.View;

import com.eftimoff.viewpagertransformers.BaseTransformer;

public class ZoomOutPageTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {

        final float height = view.getHeight();
        final float width = view.getWidth();
        // A position of -0.3 gives a scale of 0.7; -0.8 gives 0.2, which is raised to 0.5.
        final float scaleFactor = atLeast(position > 0 ? 1.0f : Math.abs(1.0f + position), 0.5f);

        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);

        view.setPivotX(width * 0.5f);
        view.setPivotY(height * 0.5f);
        view.setTranslationX(position > 0 ? width * position : -width *
                position * 0.25f);

    }

    // Returns val, but never less than min
    private final static float atLeast(float val, float min) {
        return val < min ? min : val;
    }
}

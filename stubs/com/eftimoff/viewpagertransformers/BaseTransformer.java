/*
 * Stand-in for the pager transformers library's BaseTransformer: the pager's transformer, which
 * hands each page and its position to onTransform.
 */
package com.eftimoff.viewpagertransformers;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View view, float position) {
        onTransform(view, position);
    }
}

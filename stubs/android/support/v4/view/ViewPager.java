/*
 * Stand-in for the support library's ViewPager: shows the adapter's current page, moves by a
 * horizontal swipe and by setCurrentItem, runs the page transformer while a swipe drags the page,
 * and tells the page change listeners which page is selected.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private PageTransformer transformer;
    private int current;
    private Object page;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        show(0);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.transformer = transformer;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Moves to the page, if the adapter has it, and tells the listeners. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        // An item outside 0 to getCount()-1 is ignored here, unlike the support library's
        // ViewPager, which clamps it to the nearest page. Listeners get only onPageSelected, never
        // onPageScrolled or a scroll state change.
        if (item != current && item >= 0 && item < adapter.getCount()) {
            show(item);
            for (OnPageChangeListener listener : listeners) {
                listener.onPageSelected(item);
            }
        }
    }

    /**
     * Only the current page is instantiated, unlike the support library, which also keeps the
     * neighbouring pages alive.
     */
    private void show(int item) {
        if (page != null) {
            adapter.destroyItem(this, current, page);
            page = null;
        }
        current = item;
        if (item < adapter.getCount()) {
            page = adapter.instantiateItem(this, item);
        }
        transform(0);
    }

    /** Places the current page at the position, in pages from the centre. */
    private void transform(float position) {
        for (int i = 0; transformer != null && i < getChildCount(); i++) {
            if (adapter.isViewFromObject(getChildAt(i), page)) {
                transformer.transformPage(getChildAt(i), position);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float offset = (event.getX() - downX) / Math.max(getWidth(), 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                transform(offset);
                break;
            case MotionEvent.ACTION_UP:
                transform(0);
                if (Math.abs(offset) > 0.25f) {
                    setCurrentItem(current + (offset < 0 ? 1 : -1), true);
                }
                break;
        }
        return true;
    }
}

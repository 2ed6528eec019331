package com.sysavex.huangshi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager whose page change (a tab tap or a fling) scrolls at a steady, slower pace than the
 * stock pager: every animated change takes SCROLL_DURATION ms.
 */
public class CustomScrollViewPager extends ViewPager {

    /**
     * In milliseconds.
     */
    public static final int SCROLL_DURATION = 400;

    public CustomScrollViewPager(Context context) {
        super(context);
        useFixedDurationScroller();
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        useFixedDurationScroller();
    }

    /**
     * ViewPager keeps its Scroller in the private field mScroller and offers no setter, so the
     * scroller is swapped in by reflection. Should the field be missing, the stock scroller stays.
     */
    private void useFixedDurationScroller() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // Runs in both constructors, before the pager can scroll. A failure is only printed,
            // and the stock scroller keeps working.
            field.set(this, new FixedDurationScroller(getContext()));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    static class FixedDurationScroller extends Scroller {

        FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The caller's duration is ignored. A one-page or multi-page jump, and the settle
            // after a drag, all take SCROLL_DURATION.
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
        }
    }
}

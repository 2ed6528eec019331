package com.sysavex.huangshi.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that lays out all of its cells at full height (the list wraps its content) and leaves
 * scrolling to the scroll view it sits in.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        // Auto-measure lets a RecyclerView with WRAP_CONTENT measure its cells to find its own
        // size.
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        // No scrolling on either axis, so drags go to the enclosing scroll view.
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}

package util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout managers for the filter option grids.
 */
public final class ListLayoutManagers {

    /** Options shown per row. */
    public static final int SPAN_COUNT = 4;

    private ListLayoutManagers() {
    }

    /** A vertical grid with {@link #SPAN_COUNT} columns. */
    public static RecyclerView.LayoutManager createLayoutManager(Context context) {
        // The two-argument GridLayoutManager is vertical; changing SPAN_COUNT changes every grid
        // made here.
        return new GridLayoutManager(context, SPAN_COUNT);
    }
}

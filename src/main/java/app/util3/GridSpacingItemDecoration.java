package app.util3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the cells of a grid with a fixed column count, so all columns get the same
 * width.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int horizontalSpacing;
    public final int verticalSpacing;
    /** Whether the outer edges of the grid get spacing too. */
    public final boolean includeEdge;

    /** The same spacing between columns and rows. */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = spacing;
        this.verticalSpacing = spacing;
        this.includeEdge = includeEdge;
    }

    /** Separate spacing between columns and between rows, with no spacing at the outer edges. */
    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Every item is assumed to span one column, so position % spanCount is its column.
        int column = position % spanCount;
        if (includeEdge) {
            // With edges each column gets spacing in all. Example spanCount 3, spacing 30:
            // left/right 30/10, 20/20, 10/30, so every gap is 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            // Only the first row gets top spacing and every row gets bottom spacing, so rows are
            // one spacing apart.
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            // Without edges, spanCount 3 and spacing 30 give 0/20, 10/10, 20/0, so the gaps are 30
            // and the outer sides are flush.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Every row but the first gets top spacing, so the top and bottom of the grid stay
            // flush.
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }
}

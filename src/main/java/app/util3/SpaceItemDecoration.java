package app.util3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the rows of a vertical list: the given space on the left, right and bottom
 * of every row, and above the first row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int space;

    /** @param space the spacing in pixels */
    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Only the first row gets top space, so neighbouring rows are one bottom space apart, not
        // two.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        } else {
            // A view without an adapter position (-1) also gets no top space.
            outRect.top = 0;
        }
    }
}

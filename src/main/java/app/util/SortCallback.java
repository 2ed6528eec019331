package app.util;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for a list: long-press a row and drag it up or down. Moves are reported to the
 * adapter, which reorders its data. Swiping is off.
 */
public class SortCallback extends ItemTouchHelper.Callback {

    /** An adapter whose rows can be moved (and dismissed). */
    public interface ItemTouchHelperAdapter {

        /** Moves the row at fromPosition to toPosition. */
        void onItemMove(int fromPosition, int toPosition);

        /** Removes the row at position. */
        void onItemDismiss(int position);
    }

    public final ItemTouchHelperAdapter adapter;

    public SortCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe flags are 0, so rows are never swiped; dragging is limited to up and down.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the row moved, so onItemMove has to reorder the
        // data and notify the adapter of the move.
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press anywhere on a row starts the drag; there is no separate handle.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}

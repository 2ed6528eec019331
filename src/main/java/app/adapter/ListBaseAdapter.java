/*
 * Base for list adapters that keep their rows in one ArrayList, swapped whole by setItems, with a
 * null list reading as empty.
 */
package app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ListBaseAdapter<T> extends BaseAdapter {
    public ArrayList<T> items;

    public ListBaseAdapter(Context context) {
    }

    public void setItems(ArrayList<T> items) {
        // The list is kept by reference, so later changes made to it need another notify before
        // they show.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override

    public int getCount() {
        return (null == items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return (null == items) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter over a fixed array in which one row can be marked as checked. Subclasses give the
 * row layout, make the holder of a row's views and fill it; rows are recycled through the holder
 * kept as the row's tag.
 *
 * @param <T>  the item type
 * @param <VH> the holder of one row's views
 */
public abstract class SelectableListAdapter<T, VH> extends BaseAdapter {

    public Context context;
    public T[] items;

    /**
     * The checked row, or -1 while none is.
     */
    public int selectedPosition = -1;

    public SelectableListAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public abstract int getItemLayoutId();

    public abstract VH createViewHolder(View convertView);

    public abstract void bindItem(VH holder, T item, int position);

    /**
     * Marks the row at position as the checked one and redraws the list.
     */
    public void setCheckItem(int position) {
        // Not checked against the item count. -1 leaves no row marked.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array shows an empty list.
        return items == null ? 0 : items.length;
    }

    @Override
    public T getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row gets the parent's layout
            // params. The holder is kept as the tag for reuse.
            convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The unchecked cast holds because every row view is made in the branch above, with
            // this adapter's holder as its tag.
            holder = (VH) convertView.getTag();
        }
        bindItem(holder, items[position], position);
        return convertView;
    }
}

/*
 * Builds the cells of a function grid, each an icon and a text label, from GridViewItem entries
 * held by ListBaseAdapter. The icon resource is looked up from the item's index through
 * FunctionIconMapper, and the label comes from the item text. Cells are reused through a holder
 * kept as the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.GridViewItem;

import app.util.FunctionIconMapper;

public class GridFunctionAdapter extends ListBaseAdapter<GridViewItem> {

    public LayoutInflater inflater;

    public GridFunctionAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GridItemViewHolder viewHolder;
        View rowView = view;
        if (view == null) {
            // Get new ViewHolder
            viewHolder = new GridItemViewHolder();
            rowView = inflater.inflate(R.layout.item_function, null);
            // The holder stores both looked-up views, so later binds skip findViewById.
            viewHolder.setIcon((ImageView)rowView.findViewById(R.id.function_icon));
            viewHolder.setLabel((TextView)rowView.findViewById(R.id.function_label));
            // Cache the viewHolder object inside the fresh view
            rowView.setTag(viewHolder);
            // View is being recycled, retrieve the viewHolder object from tag
        } else {
            viewHolder = (GridItemViewHolder) rowView.getTag();
        }
        // Bind the data efficiently with the holder
        viewHolder.getIcon().setImageResource(FunctionIconMapper.getIconRes(items.get(position).getIndex()));
        // The icon and the label are both set on every bind, so a recycled cell shows only the
        // current item.
        viewHolder.getLabel().setText(items.get(position).getItemText());
        // Return the completed view to render on screen
        return rowView;
    }

    /**
     * Plain holder with getter and setter pairs; setIcon and setLabel each store the view and hand
     * the same view back.
     */
    public class GridItemViewHolder {
        public ImageView iconView;
        public ImageView getIcon() {
            return iconView;
        }
        public ImageView setIcon(ImageView iconView) {
            this.iconView = iconView;
            return iconView;
        }
        public TextView labelView;
        public TextView getLabel() {
            return labelView;
        }
        public TextView setLabel(TextView labelView) {
            this.labelView = labelView;
            return labelView;
        }

    }
}

/*
 * Renders each berth of a page-query result as one text cell, showing the berth number and
 * colouring it by its occupancy flag. Items, count and item lookup come from the list held by
 * ListBaseAdapter, and rows are reused through a holder stored as the view tag.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryBerthByBerthForPageBean;

public class BerthListAdapter extends ListBaseAdapter<QueryBerthByBerthForPageBean.DataBean.BerthListBean> {

    public LayoutInflater inflater;

    public BerthListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        BerthViewHolder viewHolder;
        View rowView = view;

        if (view == null) {
            // Get new ViewHolder
            viewHolder = new BerthViewHolder();
            rowView = inflater.inflate(R.layout.berth_info_item_new, null);
            viewHolder.berthNoView = (TextView) rowView.findViewById(R.id.tv_msg_content);

            // Cache the viewHolder object inside the fresh view
            rowView.setTag(viewHolder);
            // View is being recycled, retrieve the viewHolder object from tag
        } else {
            viewHolder = (BerthViewHolder) rowView.getTag();
        }

        // Bind the data efficiently with the holder
        viewHolder.berthNoView.setText(items.get(position).getBerthNo());

        // Only the string "2" in the occupancy flag selects the berth_no_use background with
        // opaque red text (242, 57, 54); any other value, including null, gets the berth_use
        // background with white text. Both branches set the background and the text colour, so a
        // recycled row never keeps the previous berth's look.
        if ("2".equals(items.get(position).getIsOccupy())) {
            viewHolder.berthNoView.setBackgroundResource(R.drawable.back_btn_berth_no_use);
            viewHolder.berthNoView.setTextColor(Color.argb(255, 242, 57, 54));
        } else {
            viewHolder.berthNoView.setBackgroundResource(R.drawable.back_btn_berth_use);
            viewHolder.berthNoView.setTextColor(Color.argb(255, 255, 255, 255));
        }

        // Return the completed view to render on screen
        return rowView;
    }

    public class BerthViewHolder {
        public TextView berthNoView;

        public BerthViewHolder() {
        }
    }
}

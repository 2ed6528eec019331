/*
 * Turns a String array into drop-down menu rows through SelectableListAdapter, which calls
 * getItemLayoutId, createViewHolder and bindItem for each row. Every row shows its string
 * centered. When a selection exists, the selected row's text is marked selected with its check
 * image visible, and every other row is cleared.
 */
package com.sysavex.huangshi.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysavex.huangshi.R;

import adapter.SelectableListAdapter;

public class MenuDropDownAdapter extends SelectableListAdapter<String, MenuDropDownAdapter.ViewHolder> {

    public MenuDropDownAdapter(Context context, String[] listItems) {
        // The array is handed to the base class, which holds the items and selectedPosition.
        super(context, listItems);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_drop_down_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void bindItem(ViewHolder holder, String item, int position) {



        holder.mText.setText(item);

        // When selectedPosition is -1, neither the text state nor the image is touched, so a
        // reused row keeps the state it was last bound with. With selectedPosition 2, row 2 shows
        // the image and row 0 hides it.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.mText.setSelected(true);
                holder.img_select.setVisibility(View.VISIBLE);
            } else {
                holder.mText.setSelected(false);
                // INVISIBLE rather than GONE keeps the image's space, so label positions stay the
                // same across rows.
                holder.img_select.setVisibility(View.INVISIBLE);
            }
        }


    }

    public static class ViewHolder {
        @BindView(R.id.text)
        public TextView mText;

        @BindView(R.id.img_select)
        public ImageView img_select;

        public ViewHolder(View itemView) {
            // The bind has to fill mText before the next line uses it; a missing view fails here.
            ButterKnife.bind(this, itemView);
            mText.setGravity(Gravity.CENTER);
        }
    }
}

/*
 * Shows a grid of tiles, each an icon drawn above a text label taken from an IndexBean, and
 * reports tile clicks to the listener given at construction. Binding stores the bean on the
 * holder, and the holder's click handler passes that stored bean to the listener, so a click
 * reports whichever bean the tile holds at that moment.
 */
package com.sysavex.huangshi.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.IndexBean;

import java.util.List;

public class GridViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<IndexBean> items;
    /**
     * Called from each holder's onClick with that holder's current bean.
     */
    private GridViewAdapter.OnItemClickListener listener;

    public GridViewAdapter(Context context, List<IndexBean> items, GridViewAdapter.OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public GridViewAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false));
    }

    public void bindItem(GridViewAdapter.ViewHolder holder, int position) {
        IndexBean bean = items.get(position);
        holder.bean = bean;
        // getImg supplies the drawable resource id for the tile icon.
        Drawable drawable= ContextCompat.getDrawable(context, bean.getImg());
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so they are set here to the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
        }
        // A null drawable leaves the tile with no top icon.
        holder.tv_iconname.setCompoundDrawables(null, drawable, null, null);
        holder.tv_iconname.setText(bean.getText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener{
        void onItemClick(IndexBean bean);
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_iconname)
        TextView tv_iconname;

        @BindView(R.id.ll_bean)
        LinearLayout ll_bean;
        IndexBean bean;
        @OnClick(R.id.ll_bean) public void onClick() {
            listener.onItemClick(bean);
        }
        /**
         * Private, but reachable from createItemViewHolder in the enclosing adapter.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}

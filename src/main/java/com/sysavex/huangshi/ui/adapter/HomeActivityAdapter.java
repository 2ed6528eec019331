/*
 * Shows a list of coupon rule entries in a RecyclerView, one item_activity_home row per entry, and
 * forwards taps on each row's right-hand block to a single callback. setItems swaps in a new list
 * and redraws everything. onBindViewHolder copies the name, type, validity text, formatted
 * discount and full-cut text of the entry at that position into the row's bound views. The
 * callback takes no position, so the listener cannot tell which row was tapped.
 */
package com.sysavex.huangshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.UserPersoGetCouponAndOpenBean;

import app.util3.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityAdapter extends RecyclerView.Adapter<com.sysavex.huangshi.ui.adapter.HomeActivityAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setItems is called; after setItems this field
     * holds the caller's list itself.
     */
    public List<UserPersoGetCouponAndOpenBean.DataBean.TdCCouponRuleDTOsBean> items = new ArrayList();
    public HomeActivityAdapter.OnRightClickListener rightClickListener;

    public HomeActivityAdapter(Context context, HomeActivityAdapter.OnRightClickListener itemClickListener) {
        this.rightClickListener = itemClickListener;
    }

    public interface OnRightClickListener {
        void onClick();
    }

    private void onRightClick(View itemView) {
        rightClickListener.onClick();
    }

    @Override
    public com.sysavex.huangshi.ui.adapter.HomeActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_home, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(HomeActivityAdapter.ViewHolder holder, int position) {
        UserPersoGetCouponAndOpenBean.DataBean.TdCCouponRuleDTOsBean bean = items.get(position);
        holder.mTvName.setText(bean.getCardName());
        holder.mTvType.setText(bean.getExtendReark());
        holder.mTvTime.setText(bean.getValidityMsg());
        holder.mTvMoney.setText(MoneyUtil.formatFeeString(bean.getDiscValue()));
        holder.mTvContent.setText(bean.getFullCutValueAllName());

        // A new listener is set on each bind, replacing the one left by the row's previous entry
        // when the holder is recycled.
        holder.mLlRight.setOnClickListener(view -> onRightClick(view));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<UserPersoGetCouponAndOpenBean.DataBean.TdCCouponRuleDTOsBean> items) {
        // clearItems empties the old list before the reference is replaced, so the replaced list
        // object is left empty; notifyDataSetChanged then rebinds every visible row.
        clearItems();
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.ll_right)
        public LinearLayout mLlRight;
        @BindView(R.id.tv_money)
        public TextView mTvMoney;
        @BindView(R.id.tv_content)
        public TextView mTvContent;
        @BindView(R.id.tv_name)
        public TextView mTvName;
        @BindView(R.id.tv_type)
        public TextView mTvType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

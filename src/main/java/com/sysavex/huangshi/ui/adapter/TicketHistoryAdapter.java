/*
 * Shows an invoice history list, one item_ticket_history row per entry, and reports taps on a
 * row's container together with that row's position. onBindViewHolder formats the creation time,
 * maps the state and big-type codes to fixed labels, and prints the total fee with a yen sign.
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
import com.sysavex.huangshi.bean.QueryCustInvoiceHistoryListBean;

import app.util3.MoneyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TicketHistoryAdapter extends RecyclerView.Adapter<TicketHistoryAdapter.ViewHolder> {

    public List<QueryCustInvoiceHistoryListBean.DataBean> items = new ArrayList<QueryCustInvoiceHistoryListBean.DataBean>();
    public OnItemClickListener itemClickListener;

    public TicketHistoryAdapter(Context context, OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_history, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QueryCustInvoiceHistoryListBean.DataBean bean = items.get(position);

        // A new formatter is built on every bind with the device's default time zone and locale,
        // so the creation time, read as epoch milliseconds, shows as local time in yyyy/MM/dd
        // HH:mm:ss form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date createDate = new Date(bean.getCreateDate());
        // 格式化
        String time = sdf.format(createDate);

        holder.mTvTime.setText(time);

        // States "3" and "4" share the first label, "2" gets the second, and any other value, null
        // included, falls to the third. equals is called on the literal, so a null state does not
        // throw.
        if ("3".equals(bean.getInvoiceState()) || "4".equals(bean.getInvoiceState())) {
            holder.mTvState.setText("已开票");
        } else if ("2".equals(bean.getInvoiceState())) {
            holder.mTvState.setText("已发送电子邮箱");
        } else {
            holder.mTvState.setText("待开票");
        }

        // Same pattern for the type: "300" and "200" each have their own label, and every other
        // value, null included, gets the last one.
        if ("300".equals(bean.getInvoiceBigType())) {
            holder.mTvType.setText("会员卡");

        } else if ("200".equals(bean.getInvoiceBigType())) {
            holder.mTvType.setText("充值");
        } else {
            holder.mTvType.setText("停车");
        }

        holder.mTvMoney.setText("¥ " + MoneyUtil.formatFee(bean.getInvoiceTotalFee()));


        // The lambda captures the position passed to this bind, and the listener receives that
        // index into items.
        holder.mFlContent.setOnClickListener(view -> itemClickListener.onItemClick(position));


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<QueryCustInvoiceHistoryListBean.DataBean> items) {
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
        @BindView(R.id.tv_state)
        public TextView mTvState;
        @BindView(R.id.tv_money)
        public TextView mTvMoney;
        @BindView(R.id.tv_type)
        public TextView mTvType;
        @BindView(R.id.fl_content)
        public LinearLayout mFlContent;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}

/*
 * Lists the orders inside one invoice, one item_ticket_history_info row per order.
 * onBindViewHolder always shows the actual fee, then chooses a layout by order type. Types 201 and
 * 202 show the order id and a prefixed time and hide the park text; all other types show the car
 * number, a bare time and the park name. setItems and clearItems follow the same
 * replace-and-redraw pattern as the other adapters in this package.
 */
package com.sysavex.huangshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class TicketHistoryInfoAdapter extends RecyclerView.Adapter<TicketHistoryInfoAdapter.ViewHolder> {

    public List<QueryCustInvoiceHistoryListBean.DataBean.CustInvoiceHisDetailDTOListBean> items = new ArrayList<QueryCustInvoiceHistoryListBean.DataBean.CustInvoiceHisDetailDTOListBean>();

    public TicketHistoryInfoAdapter(Context context, InfoListener listener) {

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_history_info, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QueryCustInvoiceHistoryListBean.DataBean.CustInvoiceHisDetailDTOListBean bean = items.get(position);
        holder.mTvMoney.setText("¥" + " " + MoneyUtil.formatFee(bean.getOrderActFee()));

        // For example, an entry of type 201 shows the order id with its prefix and hides tv_park,
        // while type 100 shows the car number and the park name.
        if(bean.getOrderType() == 201 || bean.getOrderType() == 202 ){

            holder.tv_car.setText("订单编号: " + bean.getOrderId());

            // The order date is read as epoch milliseconds and formatted in the device's default
            // time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date orderDate = new Date(bean.getOrderDate());
            // 格式化
            String time = sdf.format(orderDate);
            holder.mTvTime.setText("充值时间: " + time);
            holder.tv_park.setVisibility(View.GONE);
        }else {
            holder.tv_car.setText(bean.getCarNumber());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date orderDate = new Date(bean.getOrderDate());
            // 格式化
            String time = sdf.format(orderDate);
            holder.mTvTime.setText(time);
            holder.tv_park.setVisibility(View.VISIBLE);
        }
        // The park name is set after both branches; for types 201 and 202 the view is already
        // GONE, so the text stays hidden.
        holder.tv_park.setText(bean.getPlName());





    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<QueryCustInvoiceHistoryListBean.DataBean.CustInvoiceHisDetailDTOListBean> items) {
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
        @BindView(R.id.tv_car)
        public TextView tv_car;
        @BindView(R.id.tv_park)
        public TextView tv_park;
        @BindView(R.id.tv_money)
        public TextView mTvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Declares no methods; it appears only as a constructor parameter type.
     */
    public interface InfoListener {

    }

}

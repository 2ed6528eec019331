/*
 * Lists paid orders for invoicing with a check box per row. The checked state lives in a map keyed
 * by list position, not on the orders. setData rebuilds the map with false for every position, and
 * selectAll or deselectAll overwrite every entry and redraw. A tap on the box or the row goes to
 * toggle, which flips one entry, redraws that row and notifies the listener. Binding always reads
 * the map, so a box shows the map's value after each rebind; selectAll and deselectAll do not call
 * the listener.
 */
package com.sysavex.huangshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryRntPayOrderForInvoiceBean;

import app.util3.MoneyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The paid orders that can be invoiced, each with a check box; a tap on a row flips it. The checked
 * map holds one entry per position of the current list, so the screen can add up the checked
 * orders; every change is reported through onSelectionChanged.
 */
public class TicketSelectAdapter extends RecyclerView.Adapter<TicketSelectAdapter.ViewHolder> {

    /**
     * Carries no arguments, so the receiver reads getCheckedMap to learn the new state.
     */
    public interface SelectionChangeListener {
        void onSelectionChanged();
    }

    public final Context context;
    public final SelectionChangeListener listener;
    /** The invoice (title) type the orders are chosen for. */
    public final String invoiceType;
    public List<QueryRntPayOrderForInvoiceBean.DataBean> orders = new ArrayList<>();
    /**
     * Keys are positions 0 to orders.size()-1 of the current list. setData rebuilds it whenever
     * the list is replaced.
     */
    public HashMap<Integer, Boolean> checkedMap = new HashMap<>();

    public TicketSelectAdapter(Context context, SelectionChangeListener listener, String invoiceType) {
        this.context = context;
        this.listener = listener;
        this.invoiceType = invoiceType;
    }

    /**
     * A new list starts with nothing checked.
     */
    public void setData(List<QueryRntPayOrderForInvoiceBean.DataBean> orders) {
        // An empty list stands in for null, which gives an empty map and no rows.
        this.orders = orders == null ? new ArrayList<>() : orders;
        // Assigns a new map instead of clearing, so a map a caller kept from getCheckedMap keeps
        // its old entries.
        checkedMap = new HashMap<>();
        for (int i = 0; i < this.orders.size(); i++) {
            checkedMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, not a copy, so writes through it show up at the next bind.
     */
    public HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    public void selectAll() {
        setAll(true);
    }

    public void deselectAll() {
        setAll(false);
    }

    /**
     * Writes every position of the current list and redraws all rows. For example, with 3 orders
     * selectAll leaves {0=true, 1=true, 2=true}.
     */
    private void setAll(boolean checked) {
        for (int i = 0; i < orders.size(); i++) {
            checkedMap.put(i, checked);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_select, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Top-ups (order types 201 and 202) show their order number and time; other orders their plate,
     * park and time.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QueryRntPayOrderForInvoiceBean.DataBean order = orders.get(position);
        // orderDate is read as milliseconds since the epoch and formatted in the device's default
        // time zone. A new formatter is built for each bind.
        String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date(order.getOrderDate()));
        // The park view is hidden for top-ups and made visible again otherwise, because a recycled
        // holder keeps the visibility of the row it showed before.
        if (order.getOrderType() == 201 || order.getOrderType() == 202) {
            holder.car.setText("订单编号: " + order.getOrderId());
            holder.time.setText("充值时间: " + time);
            holder.park.setVisibility(View.GONE);
        } else {
            holder.car.setText(order.getCarNumber());
            holder.time.setText(time);
            holder.park.setText(order.getPlName());
            holder.park.setVisibility(View.VISIBLE);
        }
        // The actual fee is formatted by MoneyUtil.formatFee and shown after "¥ ", with a space.
        holder.money.setText("¥ " + MoneyUtil.formatFee(order.getOrderActFee()));

        // A missing entry counts as unchecked.
        Boolean checked = checkedMap.get(position);
        holder.check.setChecked(checked != null && checked);
        // Both listeners read getAdapterPosition when clicked, not the position bound here. If the
        // holder has no position, the value is -1 and toggle ignores it.
        holder.check.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
    }

    private void toggle(int position) {
        if (position < 0 || position >= orders.size()) {
            return;
        }
        Boolean checked = checkedMap.get(position);
        // Null counts as unchecked, so null becomes true, false becomes true and true becomes
        // false.
        checkedMap.put(position, checked == null || !checked);
        notifyItemChanged(position);
        // The listener may be null, in which case the state changes silently.
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox check;
        public final TextView car;
        public final TextView park;
        public final TextView time;
        public final TextView money;

        public ViewHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.cb_select);
            car = itemView.findViewById(R.id.tv_car);
            park = itemView.findViewById(R.id.tv_park);
            time = itemView.findViewById(R.id.tv_time);
            money = itemView.findViewById(R.id.tv_money);
        }
    }
}

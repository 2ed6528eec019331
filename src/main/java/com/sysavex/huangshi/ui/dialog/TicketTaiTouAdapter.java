/*
 * Turns a list of invoice-title beans into rows and turns taps into listener calls. setData swaps
 * the whole list and redraws every row. onBindViewHolder sets the default flag only when isDefault
 * is "1", and then shows either the default mark or the set-default action, never both. Select and
 * delete report the bean's id, captured when the row is bound. Look, edit and set-default report
 * the holder's position, read at tap time, so the listener must look that position up in the same
 * list.
 */
package com.sysavex.huangshi.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryCustInvoiceInfoListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's invoice titles. A tap on a row picks that title; each row also offers view, edit,
 * delete and "set as default" (hidden on the default title, which is marked instead).
 */
public class TicketTaiTouAdapter extends RecyclerView.Adapter<TicketTaiTouAdapter.ViewHolder> {

    /**
     * Id-based and position-based callbacks for the row actions; positions index the list last
     * given to setData.
     */
    public interface OnItemActionListener {
        void onDelete(String taitouId);

        void onSelect(String taitouId);

        void onLook(int position);

        void onEdit(int position);

        /**
         * Make the title at this position the default one.
         */
        void onSubmit(int position);
    }

    public final Context context;
    public final OnItemActionListener listener;
    public List<QueryCustInvoiceInfoListBean.DataBean> titles = new ArrayList<>();

    public TicketTaiTouAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<QueryCustInvoiceInfoListBean.DataBean> titles) {
        // A null list becomes an empty one, so getItemCount can call size() without a check; a
        // non-null list is kept as given, not copied.
        this.titles = titles == null ? new ArrayList<>() : titles;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_taitou, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QueryCustInvoiceInfoListBean.DataBean title = titles.get(position);
        holder.name.setText(title.getName());
        holder.type.setText(typeName(title.getInvoiceType()));
        // Any other value counts as not default, null included, because "1".equals(null) is false.
        boolean isDefault = "1".equals(title.getIsDefault());
        holder.defaultMark.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        holder.setDefault.setVisibility(isDefault ? View.GONE : View.VISIBLE);

        // Every bind sets fresh listeners, so a recycled holder never keeps the previous bean's
        // id.
        holder.itemView.setOnClickListener(v -> listener.onSelect(title.getId()));
        // The position is read when tapped rather than captured, so it follows the row if items
        // shift without a rebind.
        holder.look.setOnClickListener(v -> listener.onLook(holder.getAdapterPosition()));
        holder.edit.setOnClickListener(v -> listener.onEdit(holder.getAdapterPosition()));
        holder.delete.setOnClickListener(v -> listener.onDelete(title.getId()));
        holder.setDefault.setOnClickListener(v -> listener.onSubmit(holder.getAdapterPosition()));
    }

    /**
     * "1" company, "2" non-company unit, anything else personal.
     */
    public static String typeName(String invoiceType) {
        // For example "2" yields 非企业性质单位, while "3", "" or null all fall through to 个人.
        if ("1".equals(invoiceType)) {
            return "企业";
        } else if ("2".equals(invoiceType)) {
            return "非企业性质单位";
        }
        return "个人";
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView type;
        public final TextView defaultMark;
        public final TextView setDefault;
        public final TextView look;
        public final TextView edit;
        public final TextView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            type = itemView.findViewById(R.id.tv_type);
            defaultMark = itemView.findViewById(R.id.tv_default);
            setDefault = itemView.findViewById(R.id.tv_set_default);
            look = itemView.findViewById(R.id.tv_look);
            edit = itemView.findViewById(R.id.tv_edit);
            delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}

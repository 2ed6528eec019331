/*
 * Binds each account of a list given once at construction to a row with its name and its balance.
 * The balance is formatted by MoneyFormatter and prefixed with the yuan sign. The adapter has no
 * method to replace the list afterwards, so the row count is fixed when it is built.
 */
package com.sysavex.huangshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryUserAcctDetailBean;
import com.sysavex.huangshi.util.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts of one purse, nested in a balance row: each account's name and its balance in
 * yuan.
 */
public class AcctAdapter extends RecyclerView.Adapter<AcctAdapter.ViewHolder> {

    public Context context;

    public List<QueryUserAcctDetailBean.DataBean.AcctListBean> acctList;

    /**
     * A null list shows no rows.
     */
    public AcctAdapter(Context context, List<QueryUserAcctDetailBean.DataBean.AcctListBean> acctList) {
        this.context = context;
        // An empty list stands in for null, so getItemCount returns 0 and onBindViewHolder is
        // never asked for a row.
        this.acctList = acctList != null ? acctList : new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView itself adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_acct_balance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QueryUserAcctDetailBean.DataBean.AcctListBean acct = acctList.get(position);
        holder.nameView.setText(acct.getAcctName());
        // The bean's balance goes through MoneyFormatter.format, and "¥" is placed right before
        // the result with no space.
        holder.balanceView.setText("¥" + MoneyFormatter.format(acct.getAcctBalance()));
    }

    @Override
    public int getItemCount() {
        return acctList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView balanceView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_acct_name);
            balanceView = itemView.findViewById(R.id.tv_acct_balance);
        }
    }
}

/*
 * Shows one card per account entry with its purse name, remark and balance, plus a nested vertical
 * list of that entry's accounts drawn by AcctAdapter. Tapping a card's root layout starts
 * BalanceChargeActivity for the entry's organisation id. Views come from ButterKnife bindings made
 * in the holder constructor, and binding rebuilds the inner adapter and layout manager every time
 * a holder is reused.
 */
package com.sysavex.huangshi.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryUserAcctDetailBean;
import com.sysavex.huangshi.ui.activity.BalanceChargeActivity;
import com.sysavex.huangshi.util.MoneyFormatter;
import app.util3.SpaceItemDecoration;

import java.util.List;

public class BalanceListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Kept by reference, not copied; each count and bind reads it directly.
     */
    private List<QueryUserAcctDetailBean.DataBean> dataList;

    public BalanceListAdapter(Context context, List<QueryUserAcctDetailBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        Log.i("ParkRecord size", "size: " + dataList.size());
        return dataList.size();
    }

    /**
     * Inflates with attachToRoot false, since RecyclerView attaches the row itself.
     */
    public BalanceListAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_list_detials, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(BalanceListAdapter.ViewHolder holder, int position) {
        QueryUserAcctDetailBean.DataBean bean = dataList.get(position);
        holder.mTvName.setText(bean.getPurseMag());
        holder.mTvRlule.setText(bean.getPurseRemark());
        holder.mTvMoney.setText("\u00A5" + MoneyFormatter.format(bean.getAcctBalance()));
        // The lambda captures this position's bean, so a recycled holder gets a new listener that
        // points at its current entry.
        holder.root.setOnClickListener((View v) ->{
            openBalanceCharge(bean,v);
        });

        AcctAdapter acctAdapter = new AcctAdapter(context, bean.getAcctList());

        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.mGridView.setLayoutManager(linearLayoutManager);

        int spanCount = context.getResources()
                .getDimensionPixelSize(R.dimen.space_cycleview);
        SpaceItemDecoration decoration = new SpaceItemDecoration(spanCount
        );
        holder.mGridView.addItemDecoration(decoration);
        // Keeps the inner list from scrolling separately inside the outer list.
        holder.mGridView.setNestedScrollingEnabled(false);
        holder.mGridView.setAdapter(acctAdapter);
    }

    /**
     * Starts the charge screen from the adapter's stored context, passing only the organisation id
     * under the key orgId.
     */
    private void openBalanceCharge(QueryUserAcctDetailBean.DataBean bean, View view) {
        Intent intent = new Intent(context,BalanceChargeActivity.class);
        intent.putExtra("orgId",bean.getOrgId());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gv_item)
        RecyclerView mGridView;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_rule)
        TextView mTvRlule;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.root)
        LinearLayout root;
        ViewHolder(View itemView) {
            super(itemView);
            // Binds the five annotated fields by id, throwing if any of them is missing from the
            // item layout.
            ButterKnife.bind(this, itemView);
        }
    }
}

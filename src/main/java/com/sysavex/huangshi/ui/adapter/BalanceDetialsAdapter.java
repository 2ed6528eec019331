/*
 * Shows one row per account-detail entry: the organisation name plus a nested vertical list in
 * which an AcctAdapter renders that entry's account list. Each bind builds a fresh inner adapter
 * and layout manager for the holder's inner list, while row clicks go to a handler that does
 * nothing. The list passed to the constructor is kept by reference and read on each count and bind
 * call.
 */
package com.sysavex.huangshi.ui.adapter;

import android.content.Context;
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
import app.util3.SpaceItemDecoration;

import java.util.List;

public class BalanceDetialsAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Read directly on every count and bind, so the caller must notify this adapter after changing
     * the list.
     */
    private List<QueryUserAcctDetailBean.DataBean> dataList;

    public BalanceDetialsAdapter(Context context, List<QueryUserAcctDetailBean.DataBean> dataList) {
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

    public BalanceDetialsAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_detials, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(BalanceDetialsAdapter.ViewHolder holder, int position) {
        // Position comes from RecyclerView and stays below getItemCount while the list and the
        // adapter are in sync.
        QueryUserAcctDetailBean.DataBean bean = dataList.get(position);
        holder.mTvName.setText(bean.getOrgName());

        AcctAdapter acctAdapter = new AcctAdapter(context, bean.getAcctList());

        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.mGridView.setLayoutManager(linearLayoutManager);

        int spanCount = context.getResources()
                .getDimensionPixelSize(R.dimen.space_cycleview);
        SpaceItemDecoration decoration = new SpaceItemDecoration(spanCount
        );
        // Holders are recycled, so this guard keeps a rebound row from adding a second spacing
        // decoration; the decoration built just above is simply dropped in that case.
        if (holder.mGridView.getItemDecorationCount() == 0) {
            holder.mGridView.addItemDecoration(decoration);
        }
        // Stops the inner list from scrolling on its own inside the outer list.
        holder.mGridView.setNestedScrollingEnabled(false);
        holder.mGridView.setAdapter(acctAdapter);
        holder.linearLayout.setOnClickListener((View v) ->{
            onItemClick(v);
        });
    }

    // Item clicks are intentionally ignored
    private static   void onItemClick(View view){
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
        @BindView(R.id.root)
        LinearLayout linearLayout;
        ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}

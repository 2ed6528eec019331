/*
 * Lists the transactions of the invoice record received as the "data" extra. The list is a
 * vertical RecyclerView fed by TicketHistoryInfoAdapter, and tapping the title goes back. Views
 * come from Butter Knife @BindView, and no dependency injection is set up.
 */
package com.sysavex.huangshi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import listener.TicketHistoryInfoItemListener;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryCustInvoiceHistoryListBean;
import com.sysavex.huangshi.ui.adapter.TicketHistoryInfoAdapter;

public class TicketHistoryInfoActivity extends BaseActivity {
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public TicketHistoryInfoAdapter adapter;
    /**
     * The empty bean is only a placeholder; initUiAndListener replaces it with the one from the
     * intent.
     */
    public QueryCustInvoiceHistoryListBean.DataBean dataBean=new QueryCustInvoiceHistoryListBean.DataBean();

    /**
     * Left empty because this screen has no injected presenter.
     */
    @Override
    public void setupActivityComponent() {
    }


    @Override
    public int getLayout() {
        return R.layout.activity_get_ticket_history_info;
    }

    @Override
    public void initUiAndListener() {
        dataBean = getIntent().getParcelableExtra("data");
        // The adapter gets the shared TicketHistoryInfoItemListener.INSTANCE as its item listener.
        adapter = new TicketHistoryInfoAdapter(TicketHistoryInfoActivity.this, TicketHistoryInfoItemListener.INSTANCE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        // With nested scrolling off, an enclosing scrolling parent does the scrolling instead of
        // the list.
        mRecyclerView.setNestedScrollingEnabled(false);
        // The items are set after the adapter is attached, so the list fills on the first layout
        // pass.
        adapter.setItems(dataBean.getCustInvoiceHisDetailDTOList());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Only the title is bound for clicks; any other id falls through to default and is ignored.
     */
    @OnClick({R.id.mTvTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvTitle: {
                onBackPressed();
                break;
            }

            default:
                break;
        }
    }


}

/*
 * Lists the user's invoice history. InvoiceHistoryPresenter loads it on every onResume, and
 * showInvoiceHistory puts the rows into the adapter and switches between the list and the empty
 * view. A row tap opens the matching bean through openInvoice. invoiceList is shared by the
 * adapter and the click handler, so a tapped position maps to the bean shown in that row.
 */
package com.sysavex.huangshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryCustInvoiceHistoryListBean;
import com.sysavex.huangshi.ui.adapter.TicketHistoryAdapter;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.InvoiceHistoryPresenter;
import app.view.InvoiceHistoryView;

import java.util.ArrayList;

/**
 * 开票历史: the invoices the user applied for (invoice/queryCustInvoiceHistoryList), newest as the
 * server sends them. A row opens its details (TicketHistoryDetialsActivity, "data" extra), where
 * the e-mail can be sent again. The list reloads whenever the screen comes back.
 */
public class TicketHistoryActivity extends BaseActivity implements InvoiceHistoryView {

    /**
     * Attached in initUiAndListener and detached in onDestroy, so its callbacks land only while
     * the screen exists.
     */
    public InvoiceHistoryPresenter presenter;

    public TextView mTvTitle;
    public RecyclerView mRecyclerView;
    public LinearLayout mLlContent;

    public TicketHistoryAdapter adapter;
    /**
     * Starts empty, so a tap before the first load finds no row and does nothing.
     */
    public ArrayList<QueryCustInvoiceHistoryListBean.DataBean> invoiceList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_get_ticket_history;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectTicketHistoryActivity(this);
    }

    @Override
    public void initUiAndListener() {
        mTvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.rv_list);
        mLlContent = findViewById(R.id.ll_content);

        presenter.attachView(this);
        mTvTitle.setOnClickListener(v -> onBackPressed());

        // The adapter reports only a position; openInvoice turns it into a bean from invoiceList.
        adapter = new TicketHistoryAdapter(this, this::openInvoice);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }

    private void openInvoice(int position) {
        // Positions outside the current list are ignored, such as -1 or one left over from a
        // longer earlier list. For example, position 3 with 3 rows is dropped.
        if (position < 0 || position >= invoiceList.size()) {
            return;
        }
        Intent intent = new Intent(this, TicketHistoryDetialsActivity.class);
        intent.putExtra("data", invoiceList.get(position));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after creation, so this is the first load as well as the
        // refresh after returning from the details.
        presenter.queryInvoiceHistory();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showInvoiceHistory(ArrayList<QueryCustInvoiceHistoryListBean.DataBean> data) {
        // A null answer counts as an empty list. The same list object goes to the adapter, keeping
        // taps and rows in step.
        invoiceList = data == null ? new ArrayList<>() : data;
        adapter.setItems(invoiceList);
        // An empty list shows the empty view in place of the list; any row brings the list back.
        if (invoiceList.isEmpty()) {
            mLlContent.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLlContent.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        showSpotDialog();
    }

    @Override
    public void hideLoading() {
        dismissSpotDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}

/*
 * Loads the accounts that have password-free payment through DirectDebitPresenter and shows them
 * in a vertical list. An ItemTouchHelper driven by SortCallback moves rows within the adapter, and
 * on save adapter.data is sent back through the presenter in its current order. Presenter
 * callbacks arrive through the AcctNoSecretListView methods: showAcctNoSecrets fills the list and
 * onDataReady closes the screen after a save.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.AcctNoSecretBean;

import app.adapter.AcctOrderAdapter;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.DirectDebitPresenter;
import app.util.SortCallback;
import app.view.AcctNoSecretListView;

import java.util.List;

import javax.inject.Inject;

/**
 * The order in which password-free payment tries the bound accounts: long-press a row and drag it,
 * then save (acctNoSecret/sortAcctNoSecret).
 */
public class AcctOrderActivity extends BaseActivity implements AcctNoSecretListView {

    @Inject
    public DirectDebitPresenter presenter;

    public RecyclerView rv_acct_order;

    public AcctOrderAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_acct_order;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectAcctOrderActivity(this);
    }

    @Override
    public void initUiAndListener() {
        rv_acct_order = findViewById(R.id.rv_acct_order);
        findViewById(R.id.tv_save).setOnClickListener(this::onClick);
        // The view is attached before queryAcctNoSecret below, so its answer has a screen to
        // reach.
        presenter.attachView(this);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        rv_acct_order.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AcctOrderAdapter(this);
        rv_acct_order.setAdapter(adapter);
        // The drag helper gets the adapter, and save later reads adapter.data, so the order sent
        // is whatever the adapter holds at that moment.
        new ItemTouchHelper(new SortCallback(adapter)).attachToRecyclerView(rv_acct_order);
        presenter.queryAcctNoSecret();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    public void onClick(View view) {
        // With no accounts there is nothing to sort, so no request is made.
        if (adapter.data.isEmpty()) {
            showToast("没有已开通的无感支付账户");
            return;
        }
        presenter.sortAccounts(adapter.data);
    }

    @Override
    public void showAcctNoSecrets(List<AcctNoSecretBean.DataEntity> list) {
        adapter.setData(list);
    }

    /**
     * The order was saved.
     */
    @Override
    public void onDataReady() {
        showToast("保存成功");
        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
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
    public void showCount(int state) {
    }

    @Override
    public void onEmpty() {
    }
}

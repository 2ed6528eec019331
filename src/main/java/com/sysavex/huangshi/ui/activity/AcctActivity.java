/*
 * Drives the password-free payment screen from two presenters. AccountListPresenter loads and
 * unbinds accounts, and DirectDebitPresenter reads and saves the direct debit switch. Both reload
 * in onResume, so coming back from AddPayActivity refreshes everything. Account list callbacks are
 * moved onto the UI thread. The syncing and debitPending flags keep the switch matched to the
 * server: a state put on it by showCount sends nothing, and a failed change fetches the state
 * again.
 */
package com.sysavex.huangshi.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.AcctNoSecretBean;

import app.adapter.AcctNoAdapter;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.AccountListPresenter;
import app.presenter.DirectDebitPresenter;
import app.view.AcctNoSecretListView;
import app.view.AcctNoSecretView;

import java.util.List;

import javax.inject.Inject;

/**
 * Password-free payment accounts. The list shows the bound accounts in payment order, then the
 * ones that can still be bound: tapping a bound one offers to unbind it
 * (acctNoSecret/deleteAcctNoSecretBindAcctType), tapping another opens AddPayActivity to bind it.
 * A switch turns automatic payment of parking fees (direct debit) on or off; further rows lead to
 * the payment order and, after the pay password, to small password-free payments.
 */
public class AcctActivity extends BaseActivity implements AcctNoSecretView, AcctNoSecretListView {

    /**
     * Both presenters use this screen as their view, so showMessage, showLoading and hideLoading
     * serve both. That is why showMessage checks debitPending.
     */
    @Inject
    public AccountListPresenter presenter;

    @Inject
    public DirectDebitPresenter directDebitPresenter;

    public RecyclerView rv_acct;

    public Switch sw_direct_debit;

    public AcctNoAdapter adapter;

    /**
     * Set while the loaded direct debit state is put on the switch, so nothing is sent.
     */
    public boolean syncing;

    /**
     * A direct debit change is on its way; if it fails, the state is asked for again.
     */
    public boolean debitPending;

    @Override
    public int getLayout() {
        return R.layout.activity_acct;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectAcctActivity(this);
    }

    @Override
    public void initUiAndListener() {
        rv_acct = findViewById(R.id.rv_acct);
        sw_direct_debit = findViewById(R.id.sw_direct_debit);
        findViewById(R.id.ll_acct_order).setOnClickListener(this::onClick);
        findViewById(R.id.ll_little_cash).setOnClickListener(this::onClick);
        presenter.attachView(this);
        directDebitPresenter.attachView(this);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        rv_acct.setLayoutManager(new LinearLayoutManager(this));
        rv_acct.setNestedScrollingEnabled(false);
        adapter = new AcctNoAdapter(this, this::onAcctSelected);
        rv_acct.setAdapter(adapter);
        // Also fires when showCount sets the switch; the syncing flag stops that case from sending
        // anything.
        sw_direct_debit.setOnCheckedChangeListener(this::onDirectDebitChanged);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        directDebitPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Also reloads after binding an account in AddPayActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadAccounts();
        // Fetches the direct debit state, the same call showMessage makes after a failed change.
        directDebitPresenter.openDirectDebit();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_acct_order:
                startActivity(new Intent(this, AcctOrderActivity.class));
                break;
            case R.id.ll_little_cash:
                // The pay password is asked for first; it then opens LittleCashWithoutPwdActivity.
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
        }
    }

    private void onAcctSelected(AcctNoSecretBean.DataEntity acct) {
        String name = acctLabel(acct);
        // An isOpen of 1 marks a bound account, which offers unbinding. Any other value opens
        // binding.
        if (acct.getIsOpen() == 1) {
            new AlertDialog.Builder(this)
                    .setMessage("确定解除" + name + "无感支付？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) ->
                            presenter.setDefaultAccount(String.valueOf(acct.getAcctType())))
                    .create().show();
        } else {
            Intent intent = new Intent(this, AddPayActivity.class);
            // AddPayActivity receives the type as it stands and the name already chosen by
            // acctLabel.
            intent.putExtra("acctType", acct.getAcctType());
            intent.putExtra("acctName", name);
            startActivity(intent);
        }
    }

    /**
     * The account's name as the list shows it.
     */
    public static String acctLabel(AcctNoSecretBean.DataEntity acct) {
        // Types 2, 3 and 5 get fixed names whatever the server sends. Any other type uses the
        // account's own name, or an empty string when it has none.
        if (acct.getAcctType() == 2) {
            return "微信";
        } else if (acct.getAcctType() == 3) {
            return "银联";
        } else if (acct.getAcctType() == 5) {
            return "账户余额";
        }
        return TextUtils.isEmpty(acct.getAcctName()) ? "" : acct.getAcctName();
    }

    private void onDirectDebitChanged(CompoundButton buttonView, boolean isChecked) {
        // Without this check, loading the state onto the switch would send it straight back as a
        // change.
        if (syncing) {
            return;
        }
        // Set before the request so that a failure reported through showMessage knows to reload
        // the state.
        debitPending = true;
        // Checked sends "1" and unchecked sends "0", the same rule showCount reads, where 1 means
        // on.
        directDebitPresenter.submitSortCode(isChecked ? "1" : "0");
    }

    /*
     * AccountListPresenter answers on a background thread, so its callbacks go to the UI thread.
     */

    @Override
    public void showAcctNoSecrets(List<AcctNoSecretBean.DataEntity> list) {
        runOnUiThread(() -> adapter.setData(list));
    }

    /**
     * An account was unbound.
     */
    @Override
    public void showEmptyView() {
        runOnUiThread(() -> {
            dismissSpotDialog();
            showToast("解绑成功");
            // Reloads the list so it shows the account as unbound.
            presenter.loadAccounts();
        });
    }

    /**
     * The login expired (account list).
     */
    @Override
    public void onSubmitSuccess() {
        runOnUiThread(() -> {
            dismissSpotDialog();
            // The API service is told of the expired login before the login screen opens, and
            // finish removes this screen from the back stack.
            getApplicationComponent().getApiService().onLoginExpired();
            tologin();
            finish();
        });
    }

    @Override
    public void showMessage(String message) {
        runOnUiThread(() -> {
            showToast(message);
            if (debitPending) {
                // The change did not go through: show the state the server has.
                debitPending = false;
                directDebitPresenter.openDirectDebit();
            }
        });
    }

    @Override
    public void showLoading() {
        runOnUiThread(this::showSpotDialog);
    }

    @Override
    public void hideLoading() {
        runOnUiThread(this::dismissSpotDialog);
    }

    /**
     * The direct debit state: 1 on, anything else off.
     */
    @Override
    public void showCount(int state) {
        // setChecked calls the change listener synchronously, so syncing must surround it. Setting
        // a state the switch already has fires nothing.
        syncing = true;
        sw_direct_debit.setChecked(state == 1);
        syncing = false;
    }

    /**
     * The direct debit change was saved.
     */
    @Override
    public void onEmpty() {
        debitPending = false;
        // The toast reads the switch itself, which already shows the value that was sent.
        showToast(sw_direct_debit.isChecked() ? "已开启自动扣费" : "已关闭自动扣费");
    }

    @Override
    public void onDataReady() {
        // Another trigger for reloading the account list, besides onResume and an unbind.
        presenter.loadAccounts();
    }
}

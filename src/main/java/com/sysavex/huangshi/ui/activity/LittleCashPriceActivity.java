/*
 * Shows the choosable password-free limits as a checked list and returns the one tapped. Setup
 * first asks the presenter for the stored limit, which arrives in showError and sets
 * currentAmount. It then loads the list, which arrives in showPettyPayList, where each bean
 * becomes one display row, so amounts and rows share positions. A tap checks only that row, sets
 * the result and finishes.
 */
package com.sysavex.huangshi.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.PettyPayAmountAndDescResponse;
import com.sysavex.huangshi.bean.PettyPayNum;

import app.adapter.PettyPlateAdapter;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.PettyPayPresenter;
import app.util3.MoneyUtil;
import app.view.PettyPayView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the limits a single password-free payment may have
 * (pettyPayment/getPettyPayAmountAndDesc), the stored one checked. Choosing one returns it as the
 * "amount" extra (fen) with RESULT_OK.
 */
public class LittleCashPriceActivity extends BaseActivity implements PettyPayView {

    @Inject
    public PettyPayPresenter presenter;

    public RecyclerView rv_price;

    public PettyPlateAdapter adapter;

    /**
     * The limits in list order; rows are matched to them by position.
     */
    public List<PettyPayAmountAndDescResponse.DataBean> amounts = new ArrayList<>();

    /**
     * One display row per entry of amounts, at the same index; both are replaced on each list
     * load.
     */
    public List<PettyPayNum> rows = new ArrayList<>();

    /**
     * The stored limit, checked in the list.
     */
    public String currentAmount = "";

    @Override
    public int getLayout() {
        return R.layout.activity_little_cash_price;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectLittleCashPriceActivity(this);
    }

    @Override
    public void initUiAndListener() {
        rv_price = findViewById(R.id.rv_price);
        // Attached before any presenter call so its callbacks reach this screen.
        presenter.attachView(this);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        rv_price.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PettyPlateAdapter(this);
        adapter.setListener(this::onPettySelected);
        rv_price.setAdapter(adapter);
        // The stored limit is asked for before the list, so the matching row can be checked as the
        // list is built.
        presenter.showPettyPayAmount();
        presenter.loadPettyPayAmount();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void showPettyPayList(List<PettyPayAmountAndDescResponse.DataBean> list) {
        // A null list shows as empty.
        amounts = list != null ? list : new ArrayList<>();
        rows = new ArrayList<>();
        for (PettyPayAmountAndDescResponse.DataBean bean : amounts) {
            PettyPayNum row = new PettyPayNum();
            // With no desc the row shows the amount in yuan: an amount of "500" with an empty desc
            // shows "¥" followed by MoneyUtil.fenToYuan("500").
            row.setPettyNumber(TextUtils.isEmpty(bean.getDesc())
                    ? "¥" + MoneyUtil.fenToYuan(bean.getAmount()) : bean.getDesc());
            // A row is checked only when its amount equals currentAmount as a string; a null
            // amount is never checked.
            row.setSelected(bean.getAmount() != null && bean.getAmount().equals(currentAmount));
            rows.add(row);
        }
        adapter.setItems(rows);
    }

    private void onPettySelected(PettyPayNum item) {
        // The tapped row's position also indexes amounts, since both lists were built together; a
        // row that is not found is ignored.
        int index = rows.indexOf(item);
        if (index < 0) {
            return;
        }
        for (PettyPayNum row : rows) {
            // Identity test, so only the tapped row stays checked.
            row.setSelected(row == item);
        }
        adapter.notifyDataSetChanged();
        Intent data = new Intent();
        // The value sent is the bean's amount as loaded, not the row's display text.
        data.putExtra("amount", amounts.get(index).getAmount());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Carries the stored limit (presenter.showPettyPayAmount).
     */
    @Override
    public void showError(String amount) {
        // A null limit becomes "", which leaves every row with a non-empty amount unchecked.
        currentAmount = amount == null ? "" : amount;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * The login expired.
     */
    @Override
    public void onPayDone() {
        tologin();
        finish();
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
    }

    @Override
    public void showLoading() {
        showSpotDialog();
    }

    @Override
    public void hideLoading() {
        dismissSpotDialog();
    }
}

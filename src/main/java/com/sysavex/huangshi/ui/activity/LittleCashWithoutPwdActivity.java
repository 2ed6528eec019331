package com.sysavex.huangshi.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.PettyPayAmountAndDescResponse;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.PettyPayPresenter;
import app.util3.MoneyUtil;
import app.view.PettyPayView;

import java.util.List;

import javax.inject.Inject;

/**
 * Small password-free payment: a switch turns it on or off (pettyPayment/openOrClose) and a row
 * shows the most a single payment may take without the pay password; the row opens
 * LittleCashPriceActivity to choose it. The shown state comes from the stored user info; after a
 * change the presenter reloads that info, and a refused change puts the stored state back on
 * screen.
 */
public class LittleCashWithoutPwdActivity extends BaseActivity implements PettyPayView {

    /**
     * Request code for LittleCashPriceActivity, matched in onActivityResult.
     */
    public static final int REQUEST_PRICE = 1;

    @Inject
    public PettyPayPresenter presenter;

    public Switch sw_little_cash;

    public TextView tv_price;

    /**
     * The limit in fen as a digit string; empty while none was chosen.
     */
    public String pettyPayAmount = "";

    /**
     * Set while the stored state is put on screen, so the switch listener sends nothing.
     */
    public boolean syncing;

    @Override
    public int getLayout() {
        return R.layout.activity_little_cash_without_pwd;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectLittleCashWithoutPwdActivity(this);
    }

    @Override
    public void initUiAndListener() {
        sw_little_cash = findViewById(R.id.sw_little_cash);
        tv_price = findViewById(R.id.tv_price);
        findViewById(R.id.ll_price).setOnClickListener(this::onClick);
        presenter.attachView(this);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        // The stored state is shown before the listener is set, so the initial setChecked sends no
        // request.
        showStoredState();
        sw_little_cash.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void showStoredState() {
        // The flag covers only callbacks the presenter makes during these two calls.
        syncing = true;
        // The limit is shown before the switch, so pettyPayAmount is set by the time the switch
        // state appears.
        presenter.showPettyPayAmount();
        presenter.showPettyPayState();
        syncing = false;
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (syncing) {
            return;
        }
        if (isChecked) {
            if (TextUtils.isEmpty(pettyPayAmount)) {
                // Turning it on needs a limit: the user chooses one first.
                setSwitch(false);
                openPriceChoice();
                return;
            }
            // "1" is on and "0" is off; both send the current limit.
            presenter.saveMsgPushState("1", pettyPayAmount);
        } else {
            presenter.saveMsgPushState("0", pettyPayAmount);
        }
    }

    public void onClick(View view) {
        openPriceChoice();
    }

    private void openPriceChoice() {
        startActivityForResult(new Intent(this, LittleCashPriceActivity.class), REQUEST_PRICE);
    }

    /**
     * A chosen limit turns password-free payment on with that limit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled choice leaves the switch and the limit as they were.
        if (requestCode == REQUEST_PRICE && resultCode == RESULT_OK && data != null) {
            String amount = data.getStringExtra("amount");
            if (!TextUtils.isEmpty(amount)) {
                showAmount(amount);
                // Set quietly so the listener sends no second request; the line below sends the
                // single one.
                setSwitch(true);
                presenter.saveMsgPushState("1", amount);
            }
        }
    }

    private void setSwitch(boolean checked) {
        syncing = true;
        sw_little_cash.setChecked(checked);
        syncing = false;
    }

    private void showAmount(String amount) {
        pettyPayAmount = amount == null ? "" : amount;
        if (TextUtils.isEmpty(pettyPayAmount)) {
            tv_price.setText("未设置");
        } else {
            tv_price.setText("¥" + MoneyUtil.fenToYuan(pettyPayAmount) + "/笔");
        }
    }

    /**
     * Carries the stored limit (presenter.showPettyPayAmount).
     */
    @Override
    public void showError(String amount) {
        showAmount(amount);
    }

    /**
     * Carries the stored on/off state (presenter.showPettyPayState).
     */
    @Override
    public void setButtonEnabled(boolean enabled) {
        // Calls outside showStoredState would reach onSwitchChanged and send a request;
        // CompoundButton calls the listener only if the state changes.
        sw_little_cash.setChecked(enabled);
    }

    /**
     * A change was refused or could not be sent: the screen shows the stored state again.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
        // Undoes the switch position the user set on screen.
        showStoredState();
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
    public void showPettyPayList(List<PettyPayAmountAndDescResponse.DataBean> list) {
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

/*
 * Settings screen that shows and changes a push-message switch through PettyPayPresenter and
 * routes four account rows to their screens. initUiAndListener attaches the presenter and asks it
 * for the current push state, which comes back through setButtonEnabled. It then caches the user's
 * openAcctType and registers the switch and back listeners. The switch field is filled by the
 * generated view binding, and each row click checks login first and then openAcctType.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.presenter.PettyPayPresenter;
import app.view.PettyPayView;

import app.module.ActivityModule;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.PettyPayAmountAndDescResponse;

import app.util.UserUtils;

import java.util.List;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity implements PettyPayView {

    @Inject
    public PettyPayPresenter presenter;

    /**
     * Read once from the UserUtils user info in initUiAndListener. Any value other than "1",
     * including null, blocks the four account rows.
     */
    public String openAcctType;

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .injectSettingActivity(this);
    }

    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
        presenter.showMsgPushState();

        openAcctType = (String) UserUtils.getUserInfo(this).get("openAcctType");


        // Turning the switch on submits "1" through the presenter, and turning it off submits "0".
        sw_message_push.setOnCheckedChangeListener(this::onPushSwitchChanged);
        findViewById(2131231831).setOnClickListener(this::onBackClicked);
    }

    //设置消息推送
    private void onPushSwitchChanged(CompoundButton buttonView, boolean isChecked){
        if(isChecked){
            presenter.submitPettyPayAmount("1");
        }else{
            presenter.submitPettyPayAmount("0");
        }
    }

    //关闭Activity
    private void onBackClicked(View v){
        onBackPressed();
    }

    @OnClick({R.id.rl_little_cash, R.id.rl_little_acct, R.id.rl_little_acctorder, R.id.rl_reset_pay_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_little_cash://  提现设置
                if (UserUtils.isLogin(this)) {
                    // Every case below makes the same three-way choice. When not logged in, it
                    // opens LoginActivity. When logged in with openAcctType "1", it opens the
                    // row's screen. Otherwise it shows a toast and closes this settings screen;
                    // "1".equals also handles a null openAcctType.
                    if("1".equals(openAcctType)){
                        startActivity(new Intent(this, AuthenticationActivity.class));
                    }else{
                        showToast("请开通余额");
                        finish();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.rl_little_acct://  小额账户余额
                if (UserUtils.isLogin(this)) {
                    if("1".equals(openAcctType)){
                        startActivity(new Intent(this, AcctActivity.class));
                    }else{
                        showToast("请开通余额");
                        finish();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;

            case R.id.rl_little_acctorder://   小额账户 余额订单
                if (UserUtils.isLogin(this)) {
                    if("1".equals(openAcctType)){
                        startActivity(new Intent(this, AcctOrderActivity.class));
                    }else{
                        showToast("请开通余额");
                        finish();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.rl_reset_pay_pwd://   修改支付密码
                if (UserUtils.isLogin(this)) {
                    if("1".equals(openAcctType)){
                        startActivity(new Intent(this, ResetPayPwdActivity.class));
                    }else {
                        showToast("请开通余额");
                        finish();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * This callback and the other empty PettyPayView callbacks below ignore the presenter, so
     * list, message, error, payment-done and loading events change nothing here.
     */
    @Override
    public void showPettyPayList(List<PettyPayAmountAndDescResponse.DataBean> list) {

    }

    @Override
    public void setButtonEnabled(boolean isSetPettyPay) {
        // CompoundButton.setChecked calls the change listener when the value changes. So applying
        // a loaded state that differs from the switch also runs onPushSwitchChanged and submits
        // that value.
        sw_message_push.setChecked(isSetPettyPay);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onPayDone() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Set by SettingActivity_ViewBinding and cleared on unbind; read by initUiAndListener and
     * setButtonEnabled.
     */
    @BindView(R.id.sw_message_push)
    public Switch sw_message_push;
}

/*
 * Asks for a payment password and, once verification succeeds, either returns RESULT_OK to a
 * caller that passed isFromPaycheck or opens LittleCashWithoutPwdActivity. setupActivityComponent
 * injects the AccountPresenter, which must be in place before initUiAndListener attaches this
 * activity to it. The activity is both the presenter's view and the password input's compare
 * listener, so entered text flows to verifyPassword and success comes back through
 * onPasswordVerified. Each resume rereads stored user info to relabel the forgot-password button,
 * and onComplete sends the user to login.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.BindView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.AccountDetailResponse;
import com.sysavex.huangshi.ui.view.PayPsdInputView;

import app.module.ActivityModule;

import app.presenter.AccountPresenter;

import app.util.UserUtils;

import java.util.List;

import javax.inject.Inject;

import app.view.AccountDetailView;

public class AuthenticationActivity extends BaseActivity implements AccountDetailView,PayPsdInputView.PasswordCompareListener {

    @Inject
    public AccountPresenter presenter;

    /**
     * Set from the intent in initUiAndListener; chooses the branch taken in onPasswordVerified.
     */
    public boolean fromPaycheck = false;
    @BindView(R.id.pv_pwd)
    public PayPsdInputView pv_pwd;
    @BindView(R.id.btn_forget_pwd)
    public Button btn_forget_pwd;
    public String pettyPayPass = "";
    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
        pv_pwd.setComparePassword(this);
        fromPaycheck = getIntent().getBooleanExtra("isFromPaycheck",false);
        // The focus request is posted 500 ms later on this thread's looper, so it runs after
        // initUiAndListener returns rather than during setup.
        new Handler().postDelayed(this::focusPasswordInput,500);


        btn_forget_pwd.setOnClickListener(this::onForgetPwdClicked);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);

    }

    private void focusPasswordInput() {
        pv_pwd.requestFocus();

        // If no input method service is returned, focus is still requested but no keyboard is
        // shown.
        InputMethodManager imm = (InputMethodManager) pv_pwd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            pv_pwd.requestFocus();
            imm.showSoftInput(pv_pwd,0);
        }
    }

    private void onForgetPwdClicked(View view) {
        Intent intent = new Intent(this,ResetPayPwdActivity.class);
        startActivity(intent);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }


    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectAuthenticationActivity(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_authentication;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onComplete() {
        tologin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the label follows changes made on the reset-password screen
        // once the user returns.
        pettyPayPass = (String) UserUtils.getUserInfo(this).get("isPettyPayPass");
        // Calling equalsIgnoreCase on the literal tolerates a missing value: a null isPettyPayPass
        // gives false and the "忘记密码" label.
        if("0".equalsIgnoreCase(pettyPayPass)){
            btn_forget_pwd.setText("重置密码");
        }else{
            btn_forget_pwd.setText("忘记密码");
        }
    }

    @Override
    public void onPasswordVerified() {

        // Both branches finish this screen, so it does not stay in the back stack after success.
        if(fromPaycheck){
            setResult(RESULT_OK);
            finish();
        }else{
            Intent intent = new Intent(this, LittleCashWithoutPwdActivity.class);
            startActivity(intent);
            finish();
        }
    }





    @Override
    public void verifyPassword(String psd) {
        // The entered password goes straight to the presenter; its outcome returns only through
        // the view callbacks attached in initUiAndListener.
        presenter.deleteAccount(psd);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * LoginActivity is started without finishing this screen, so back from login returns here.
     */
    @Override
    public void tologin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void showDetailList(List<AccountDetailResponse.DataBean.DataListBean> datalist) {

    }

    @Override
    public void onEmpty() {

    }
}

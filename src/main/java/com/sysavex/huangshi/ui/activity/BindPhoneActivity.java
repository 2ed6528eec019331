/*
 * Runs the phone binding flow on LoginPresenter3 in order. First requestSmsCode; onSmsSent then
 * locks the get-code button for 60 seconds. Next quickLogin with the open id, binding type, phone
 * and code; after that, onLogout ends the code step and showLoginResult posts gift notifications
 * and calls loadUserInfo. Finally setRememberState returns RESULT_OK. onClear and onFinish show
 * and hide the progress dialog around requests, and the single countdown timer is cancelled in
 * onDestroy so it never touches the button afterwards.
 */
package com.sysavex.huangshi.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QuickLoginResponse;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.LoginPresenter3;
import app.view.QuickLoginView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import util.PhoneUtils;

/**
 * Binds a phone to a WeChat or QQ open id that has no account yet (extras "openid" and
 * "bindingType"): the user gets an SMS code for the phone and confirms it, which logs in. The
 * user info is then loaded and the screen returns RESULT_OK, which ends the login screens.
 */
public class BindPhoneActivity extends BaseActivity implements QuickLoginView {

    @Inject
    public LoginPresenter3 presenter;

    public EditText et_phone;
    public EditText et_code;
    public Button btn_getcode;

    /**
     * Read once from the intent in initUiAndListener. A missing openid blocks binding with a
     * toast, while a missing bindingType is passed on as null.
     */
    public String openId;
    public String bindingType;

    public CodeCountDownTimer countDownTimer;

    /**
     * Ids count down from Integer.MAX_VALUE, one per gift notification, so none replaces another.
     */
    public final AtomicInteger notificationIds = new AtomicInteger(Integer.MAX_VALUE);

    /**
     * Locks the get-code button while a code is pending and shows the seconds left.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_getcode.setEnabled(false);
            // Whole seconds are rounded down, so 59 999 ms left reads "59 S".
            btn_getcode.setText(millisUntilFinished / 1000 + " S");
        }

        @Override
        public void onFinish() {
            // The button is re-enabled only here. A cancelled CountDownTimer never calls onFinish,
            // so after cancel the button stays disabled.
            btn_getcode.setEnabled(true);
            btn_getcode.setText("重新获取");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectBindPhoneActivity(this);
    }

    @Override
    public void initUiAndListener() {
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        btn_getcode = findViewById(R.id.btn_getcode);
        findViewById(R.id.btn_getcode).setOnClickListener(this::onClick);
        findViewById(R.id.btn_bind).setOnClickListener(this::onClick);
        presenter.attachView(this);
        openId = getIntent().getStringExtra("openid");
        bindingType = getIntent().getStringExtra("bindingType");
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    public void onClick(View view) {
        // The phone is trimmed and read once for both buttons, so surrounding spaces never reach
        // the presenter.
        String phone = et_phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_getcode:
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号！");
                    return;
                }
                // Empty input gets its own message before the format check in PhoneUtils.
                if (!PhoneUtils.isValidPhone(phone)) {
                    showToast("手机号异常");
                    return;
                }
                presenter.requestSmsCode(phone);
                break;
            case R.id.btn_bind:
                String code = et_code.getText().toString().trim();
                // Binding does not repeat the format check. It only requires a phone, a code and
                // an open id.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(openId)) {
                    showToast("授权失败，请重试！");
                    return;
                }
                presenter.quickLogin(openId, bindingType, phone, code);
                break;
        }
    }

    @Override
    public void onSmsSent() {
        // Created for the first code sent and reused for later ones.
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60 * 1000L, 1000L);
        }
        countDownTimer.start();
        showToast("验证码已发送！");
        et_code.requestFocus();
    }

    /**
     * The phone is bound and its token stored: the code step is over.
     */
    @Override
    public void onLogout() {
        // Null if no code was sent from this screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A failure to hide the keyboard is only printed, so it cannot stop the rest of the login.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_code.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one notification per gift granted on this login, then loads the user info.
     */
    @Override
    public void showLoginResult(QuickLoginResponse data) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // getData must not be null here. A null present list posts nothing and goes straight to
        // loading the user info.
        List<QuickLoginResponse.DataBean.Present> presentList = data.getData().getPresentList();
        if (presentList != null) {
            for (QuickLoginResponse.DataBean.Present present : presentList) {
                // Every notification shares request code 0 and the same intent, so each one opens
                // IndexActivity.
                PendingIntent pi = PendingIntent.getActivity(this, 0,
                        new Intent(getApplicationContext(), IndexActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = new Notification.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setContentIntent(pi)
                        .setContentTitle(present.getValidTimeDesc())
                        .getNotification();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // getAndDecrement uses the current id and then lowers it. The first gift gets
                // Integer.MAX_VALUE and the second gets one less.
                manager.notify(notificationIds.getAndDecrement(), notification);
            }
        }
        // Runs even when there are no gifts; its completion comes back through setRememberState.
        presenter.loadUserInfo();
    }

    /**
     * The user info is stored: the login is complete.
     */
    @Override
    public void setRememberState(boolean enable) {
        showToast("登录成功！");
        // The result is set before finish so that the caller receives it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClear() {
        showSpotDialog();
    }

    @Override
    public void onFinish() {
        dismissSpotDialog();
    }

    @Override
    public void showLoginError(String error) {
        showToast(error);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops ticks from reaching the button after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        presenter.detachView();
        super.onDestroy();
    }
}

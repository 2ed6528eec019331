/*
 * Second step of code login. It receives the phone number as an intent extra, shows it masked and
 * starts the 60-second resend countdown at once. It logs in through LoginPresenter2 with the
 * stored unmasked number and the typed code, either from the login button or automatically once
 * the text watcher sees six or more characters in the code field. The presenter reports back
 * through LoginStateView: showState sets RESULT_OK for the caller when loginState is false, and
 * toasts and finishes when it is true. The timer is cancelled and the presenter detached in
 * onDestroy.
 */
package com.sysavex.huangshi.ui.activity;

import component.DaggerActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.LoginPresenter2;
import app.view.LoginStateView;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QuickLoginResponse;
import com.sysavex.huangshi.ui.view.PassWordEditText;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class QuickLoginNextActivity extends BaseActivity implements LoginStateView, TextWatcher {


    /**
     * Same countdown as on the first screen, bound to this screen's get-code text view; a tick at
     * 9999 ms left shows "9 S".
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_getcode.setEnabled(true);
            btn_getcode.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_getcode.setEnabled(false);
            btn_getcode.setText(millisUntilFinished / 1000 + " S");
        }
    }

    @BindView(R.id.et_phone)
    public TextView et_phone;

    @BindView(R.id.et_code)
    public PassWordEditText et_code;

    /**
     * A TextView rather than a Button here, but the timer drives its enabled state and text in the
     * same way.
     */
    @BindView(R.id.btn_getcode)
    public TextView btn_getcode;

    @BindView(R.id.btn_login)
    public Button btn_login;

    @Inject
    public LoginPresenter2 presenter;

    public CodeCountDownTimer countDownTimer;


    /**
     * Unmasked number from the intent; every login and resend request reads this field, not the
     * label text. getStringExtra leaves it null when the extra is absent.
     */
    public String phoneNumber = "";

    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
        // The login button starts disabled and drawn in the line colour.
        btn_login.setEnabled(false);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Registering the watcher on the code field is what lets afterTextChanged send the
        // automatic login.
        et_code.addTextChangedListener(this);
        btn_login.setTextColor(ContextCompat.getColor(this, R.color.line));
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60000, 1000);
        }

        // The first screen's onRefresh opens this screen right after a code is sent, so the
        // countdown starts immediately.
        countDownTimer.start();

        phoneNumber = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Show the number with its middle four digits masked
            String regex = "(\\d{3})\\d{4}(\\d{4})";
            // For example, 12345678901 becomes 123****8901; a string with no run of eleven digits
            // is shown unchanged.
            String tel = phoneNumber.replaceAll(regex, "$1****$2");
            et_phone.setText(tel);
        } else {
            et_phone.setText("");
        }

        findViewById(R.id.ll_back).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @OnClick({R.id.btn_getcode, R.id.btn_login})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // Requests another code for the stored number; the countdown restarts only when
                // onRefresh is called.
                presenter.updateAccount(phoneNumber);
                break;
            case R.id.btn_login:
                // This is the label text, which may have been masked with asterisks, so the code is
                // sent with phoneNumber, as by the text watcher.
                String phone = et_phone.getText().toString();
                String code = et_code.getText().toString();
                // phone is empty only when no number came in the intent, because the label is
                // filled from that extra.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号！");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空！");
                } else {
                    presenter.loginWithCode(phoneNumber, code);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60000, 1000);
        }
        countDownTimer.start();
        showToast("验证码已发送！");
    }

    @Override
    public void showMessage(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_quick_login_next;
    }

    @Override
    public void setupActivityComponent() {
        DaggerActivityInjectorImpl.builder().activityModule(new ActivityModule(this))
                .appComponent(getApplicationComponent())
                .build()
                .injectQuickLoginNextActivity(this);
    }


    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from reaching btn_getcode after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        presenter.detachView();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Fires on every edit once the field holds at least six characters, so typing a seventh
        // sends another login request; shorter input does nothing.
        if (editable.toString().length() >= 6) {
            String code = et_code.getText().toString();
            presenter.loginWithCode(phoneNumber, code);
        }
    }

    /**
     * When loginState is true, the screen shows a toast and finishes without setting a result.
     * Otherwise it sets RESULT_OK, which makes the caller's onActivityResult open IndexActivity,
     * and asks the presenter to load user info while this screen stays open.
     */
    @Override
    public void showState(boolean loginState, String message) {
        if (loginState) {
            showToast("登录成功！");
            finish();
            return;
        }
        setResult(RESULT_OK);
        presenter.loadUserInfo();
    }

    /**
     * Shows the base class's spot dialog, which onFinish2 dismisses.
     */
    @Override
    public void onClear() {
        showSpotDialog();
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onFinish2() {
        dismissSpotDialog();
    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showError(String message) {

    }

    public NotificationManager notificationManager;

    /**
     * Counts down from Integer.MAX_VALUE, so each notification from this instance gets a distinct
     * id.
     */
    public final AtomicInteger notificationIdCounter = new AtomicInteger(Integer.MAX_VALUE);

    /**
     * Posts one auto-cancelling notification per present, each titled with its validity text and
     * opening IndexActivity on tap.
     */
    @Override
    public void showLogin(QuickLoginResponse loginResponse) {
        List<QuickLoginResponse.DataBean.Present> presentList = loginResponse.getData().getPresentList();
        for (int i = 0; i < presentList.size(); i++) {
            // Request code 0 with FLAG_UPDATE_CURRENT means all notifications share one tap intent.
            PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(getApplicationContext(), IndexActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder mBuilder = new Notification.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(pi)
                    .setContentTitle(presentList.get(i).getValidTimeDesc());
            Notification notify = mBuilder.getNotification();
            notify.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(notificationIdCounter.getAndDecrement(), notify);
        }
    }

    @Override
    public void showTip(String message) {

    }
}

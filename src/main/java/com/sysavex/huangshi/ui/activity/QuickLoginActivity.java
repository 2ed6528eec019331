/*
 * Drives the phone-number login screen. It validates the typed number and the agreement checkbox,
 * then either asks LoginPresenter2 to send a code or, for numbers listed in a string resource,
 * goes straight to the code step. That step is QuickLoginNextActivity, started for result with
 * request code 291; a RESULT_OK from it opens IndexActivity and closes this screen. The
 * social-login images also go through LoginPresenter2, and its callbacks continue into
 * BindPhoneActivity, user-info loading or QuickLoginPresenter.quickLogin. Both presenters are
 * attached in initUiAndListener and detached in onDestroy, and showLogin posts one notification
 * per present in a login response.
 */
package com.sysavex.huangshi.ui.activity;

import component.DaggerActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.LoginPresenter2;
import app.presenter.QuickLoginPresenter;
import util.PhoneUtils;
import app.view.LoginStateView;
import app.view.QuickLoginView2;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QuickLoginResponse;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class QuickLoginActivity extends BaseActivity implements LoginStateView, TextWatcher, QuickLoginView2 {


    /**
     * Injected by setupActivityComponent; apart from attach and detach, its only use is the
     * quickLogin call in showTip.
     */
    @Inject
    public QuickLoginPresenter loginPresenter;
    /**
     * Handles code requests, both social logins, user-info loading and the activity results
     * forwarded from onActivityResult.
     */
    @Inject
    public LoginPresenter2 phonePresenter;

    @BindView(R.id.et_phone)
    public EditText et_phone;

    @BindView(R.id.btn_getcode)
    public Button btn_getcode;

    @BindView(R.id.img_login_qq)
    public ImageView img_login_qq;

    @BindView(R.id.img_login_weixin)
    public ImageView img_login_weixin;

    /**
     * Turns the get-code button into a countdown: each tick disables it and shows the whole
     * seconds left, and finishing re-enables it with a retry label. With the 60000/1000 values
     * used here, a tick at 42700 ms left shows "42 S" because the division truncates.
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

    @Override
    public void initUiAndListener() {
        // attachView dereferences both presenters, so they must already have been injected by
        // setupActivityComponent.
        loginPresenter.attachView(this);
        phonePresenter.attachView(this);
        // showLogin posts its notifications through this manager, so that method depends on this
        // assignment having run.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        findViewById(R.id.ll_back).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Runs after a code is sent, and is also called directly for listed numbers. The shared timer
     * is created once and restarted, then the code screen opens with the raw typed number as its
     * phone extra. Request code 291 ties that screen's result to onActivityResult.
     */
    @Override
    public void onRefresh() {
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60000, 1000);
        }
        countDownTimer.start();
        showToast("验证码已发送！");
        Intent intent = new Intent(this, QuickLoginNextActivity.class);
        intent.putExtra("phone", et_phone.getText().toString());
        startActivityForResult(intent, 291);
    }

    /**
     * Opens BindPhoneActivity with the social account's openId and binding type. It shares request
     * code 291, so a RESULT_OK from it also leads to IndexActivity.
     */
    @Override
    public void goToBindPhone(String openId, String bindingType) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("openid", openId);
        intent.putExtra("bindingType", bindingType);
        startActivityForResult(intent, 291);
    }

    @Override
    public void onAuthFinished() {
        phonePresenter.loadUserInfo();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either child screen returning RESULT_OK ends the login flow: IndexActivity opens and
        // this screen finishes, so Back does not come back here.
        if (requestCode == 291 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, IndexActivity.class));
            finish();
        }
        // Results with request code 11101 pass to phonePresenter unchanged; this check is
        // independent of the 291 check above.
        if (requestCode == 11101) {
            phonePresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showMessage(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_quick_login;
    }

    @Override
    public void setupActivityComponent() {
        DaggerActivityInjectorImpl.builder().activityModule(new ActivityModule(this))
                .appComponent(getApplicationComponent())
                .build()
                .injectQuickLoginActivity(this);
    }

    /**
     * Created lazily in onRefresh and reused for every later send.
     */
    public CodeCountDownTimer countDownTimer;


    @Override
    public void onDestroy() {
        super.onDestroy();
        phonePresenter.detachView();
        loginPresenter.detachView();
    }

    public NotificationManager notificationManager;

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.tv_rule2, R.id.tv_user_rule, R.id.btn_getcode, R.id.img_login_qq, R.id.img_login_weixin})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // Checks run in order: empty number, PhoneUtils.isValid, then the agreement
                // checkbox. The first failure shows a message and returns, so no code is
                // requested.
                String phone = et_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                } else if (!PhoneUtils.isValid(phone)) {
                    showToast("手机号异常");
                    return;
                } else if (!this.checkBox.isChecked()) {
                    new AlertDialog.Builder(this).setMessage("请您认真阅览《示例出行服务协议》\n勾选后代表您已同意此协议内容").setPositiveButton("知道了", null).create().show();

                    return;
                } else if (getString(R.string.str_phone_white).contains(phone)) {
                    onRefresh();
                    return;
                } else {
                    // Every other valid number asks the presenter to send a code; the next screen
                    // is not opened from this branch.
                    phonePresenter.updateAccount(phone);
                    return;
                }
            case R.id.img_login_qq:
                phonePresenter.loginWithQq();
                return;
            case R.id.img_login_weixin:
                phonePresenter.loginWithWechat();
                return;
            case R.id.tv_rule2:
                // Both agreement texts open WebViewActivityWithTitle with a fixed page address in
                // the path extra.
                Intent intent = new Intent(this, WebViewActivityWithTitle.class);
                intent.putExtra("path", "http://docs.example/appdoc/privacy.html");
                startActivity(intent);
                return;
            case R.id.tv_user_rule:
                Intent intent2 = new Intent(this, WebViewActivityWithTitle.class);
                intent2.putExtra("path", "http://docs.example/appdoc/agreement.html");
                startActivity(intent2);
                return;
            default:
                return;
        }
    }

    @BindView(R.id.cb_commit)
    public CheckBox checkBox;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        editable.toString().length();
    }

    @Override
    public void showState(boolean loginState, String message) {
    }

    /**
     * Shows the base class's spot dialog, which onFinish2 later dismisses.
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
    public void showTip(String openId) {
        // Continues a social login by handing the openId to QuickLoginPresenter together with a
        // fixed type argument.
        loginPresenter.quickLogin(openId, "3");
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    /**
     * Starts at Integer.MAX_VALUE and counts down, so within one activity instance each
     * notification gets its own id: the first is 2147483647 and the next is 2147483646.
     */
    public final AtomicInteger notificationIdCounter = new AtomicInteger(Integer.MAX_VALUE);

    /**
     * Posts one notification per present in the response, titled with that present's validity
     * text; an empty list posts nothing.
     */
    @Override
    public void showLogin(QuickLoginResponse loginResponse) {
        List<QuickLoginResponse.DataBean.Present> presentList = loginResponse.getData().getPresentList();
        for (int i = 0; i < presentList.size(); i++) {
            // Every PendingIntent uses request code 0 and the same Intent, so FLAG_UPDATE_CURRENT
            // gives all notifications one PendingIntent that stays valid.
            PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(getApplicationContext(), IndexActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder mBuilder = new Notification.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(pi)
                    .setContentTitle(presentList.get(i).getValidTimeDesc());
            Notification notify = mBuilder.getNotification();
            // FLAG_AUTO_CANCEL removes the notification once the user taps it.
            notify.flags |= Notification.FLAG_AUTO_CANCEL;
            // A fresh id per call keeps an earlier notification from being replaced by a later
            // one.
            notificationManager.notify(notificationIdCounter.getAndDecrement(), notify);
        }
    }
}

/*
 * Runs the first step of resetting a pay password: the user sends a verification code to a phone
 * number and then submits that code. Views are bound into the fields below and the presenter is
 * injected in initViews. initListeners attaches this fragment to the presenter as its view and
 * prefills the phone from the stored user. Button clicks validate input and call the presenter,
 * which reports back through the UserActionView callbacks: loading shown or hidden, a 60-second
 * resend countdown, or a request to go back through the host Activity.
 */
package com.sysavex.huangshi.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;

import app.view.UserActionView;

import app.presenter.PayPwdCodePresenter;

import app.util.RegexUtils;
import app.util.UserUtils;

import app.base.BaseFragment;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

public class ResetPayPwdCodeGetFragment extends BaseFragment implements UserActionView {
    @Inject
    public PayPwdCodePresenter presenter;
    public ResetPayPwdBackListener listener;
    public interface ResetPayPwdBackListener{
        void onBack();
    }
    /**
     * Disables the get-code button and shows the countdown on it at each tick. For example, 59400
     * ms left shows "59 S" because the integer division truncates. When the countdown ends, the
     * button is enabled again so a code can be resent.
     */
    public class ResetPayPwdCountDownTimer extends CountDownTimer {
        public ResetPayPwdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_getcode.setEnabled(false);
            btn_getcode.setText(millisUntilFinished/1000+" S");
        }

        @Override
        public void onFinish() {
            btn_getcode.setEnabled(true);
            btn_getcode.setText("重新获取");
        }
    }
    public static ResetPayPwdCodeGetFragment newInstance() {
        ResetPayPwdCodeGetFragment fragment = new ResetPayPwdCodeGetFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reset_pay_pwd_code_get;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onClear() {
        showLoading2();
    }

    @Override
    public void onFinish3() {
        dismissLoading();
    }

    @Override
    public void onRefresh() {
        // Created once and then reused, so each later send restarts the same 60-second timer with
        // its 1-second tick.
        if (countDownTimer == null) countDownTimer = new ResetPayPwdCountDownTimer(60000L,1000L);
        countDownTimer.start();
        showToast("验证码发送成功");
    }

    @Override
    public void onEmpty() {
        // Forwarded to the host only while the fragment is attached.
        if (listener != null)listener.onBack();
    }
    public Context context;
    public ResetPayPwdCountDownTimer countDownTimer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so initListeners can read the stored phone.
        this.context = context;
        if (context instanceof ResetPayPwdBackListener) {
            listener = (ResetPayPwdBackListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter when the fragment is destroyed, pairing with attachView in
        // initListeners.
        presenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void initViews() {
        // Fills the @Inject presenter. This must run before initListeners, which dereferences it.
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule((AppCompatActivity)getActivity()))
                .appComponent(getAppComponent())
                .build().injectResetPayPwdCodeGetFragment(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners(View view) {
        presenter.attachView(this);

        String phone = UserUtils.getUserPhone(context);
        et_phone.setText(phone);

    }

    @OnClick({R.id.btn_getcode,R.id.btn_next})
    public void onClick(View v){
        switch(v.getId()){
            case R.id.btn_getcode:
                String phone = et_phone.getText().toString();
                // The phone must be non-empty and match the mobile-number pattern before a code is
                // requested. Otherwise a toast is shown and nothing is sent.
                if (TextUtils.isEmpty(phone)){
                    showToast("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileNumber(phone)){
                    showToast("手机号异常");
                    return;
                }
                presenter.sendCode(phone);
                break;
            case R.id.btn_next:
                //验证码
                String phoneNumber = et_phone.getText().toString();
                String code = et_code.getText().toString();

                // Both fields must be non-empty, but only the code is passed to verifyCode. The
                // phone is checked here only for presence.
                if (TextUtils.isEmpty(phoneNumber)){
                    showToast("请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(code)){
                    showToast("验证码不能为空！");
                    return;
                }
                presenter.verifyCode(code);
                break;
        }
    }

    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.btn_getcode)
    public Button btn_getcode;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.btn_next)
    public Button btn_next;
}

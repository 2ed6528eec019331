/*
 * Runs the code-verification step when setting a pay password, for a phone number supplied by the
 * presenter rather than typed in. After injection in initViews, initListeners attaches this
 * fragment to the presenter and reads the phone from it. The get-code button sends a code to that
 * phone, and the next button verifies the entered code. The presenter answers through the
 * UserActionView callbacks, which toggle loading, start a 60-second resend countdown with a prompt
 * naming the phone, or ask the host Activity to go back.
 */
package com.sysavex.huangshi.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;

import app.view.UserActionView;

import app.presenter.PayPwdCodePresenter;

import app.base.BaseFragment;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

public class SetPayPwdCodeGetFragment extends BaseFragment implements UserActionView{
    @Inject
    public PayPwdCodePresenter presenter;
    public SetPayPwdBackListener listener;
    /**
     * Read from the presenter in initListeners. It is used when sending a code and in the prompt
     * shown after a send.
     */
    public String phone;
    public interface SetPayPwdBackListener{
        void onBackRequested();
    }
    /**
     * Same countdown as in the reset step: each tick shows whole seconds left, so 30999 ms shows
     * "30 S". On finish the button is enabled again.
     */
    public class SetPayPwdCountDownTimer extends CountDownTimer {
        public SetPayPwdCountDownTimer(long millisInFuture, long countDownInterval) {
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
    public SetPayPwdCountDownTimer countDownTimer;
    public static SetPayPwdCodeGetFragment newInstance() {
        SetPayPwdCodeGetFragment fragment = new SetPayPwdCodeGetFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_pay_pwd_code_get;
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
        // Created lazily once, so every successful send restarts the one timer.
        if (countDownTimer == null)countDownTimer = new SetPayPwdCountDownTimer(60000L,1000L);
        countDownTimer.start();
        tv_phone.setText("已向"+phone+"发送验证码，请输入验证码");
        showToast("验证码发送成功");
    }

    @Override
    public void onEmpty() {
        if (listener != null)listener.onBackRequested();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SetPayPwdBackListener) {
            listener = (SetPayPwdBackListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    @OnClick({R.id.btn_getcode,R.id.btn_next })
    public void onClick(View v){
        switch(v.getId()){
            case R.id.btn_getcode:
                // No check is made here; the phone is whatever the presenter returned.
                presenter.sendCode(phone);
                break;
            case R.id.btn_next:
                //验证码
                String code = et_code.getText().toString();
                // An empty code shows a toast and skips verification.
                if (TextUtils.isEmpty(code)){
                    showToast("验证码不能为空！");
                    return;
                }
                presenter.verifyCode(code);
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void initViews() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule((AppCompatActivity)getActivity()))
                .appComponent(getAppComponent())
                .build().injectSetPayPwdCodeGetFragment(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners(View view) {
        presenter.attachView(this);
        // Must run after attachView and after the injection in initViews, since both the presenter
        // and its view link are needed here.
        phone = presenter.getPhone();
    }

    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.btn_getcode)
    public Button btn_getcode;
}

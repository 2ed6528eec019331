/*
 * Second step of setting a payment password: the user types it into a PayPsdInputView, and tapping
 * complete hands it to the host activity. The view reports each input through onPasswordInput,
 * which stores it in password, and onClick forwards that stored value. onAttach requires the host
 * to implement OnFragmentInteractionListener, and onDetach drops the reference again.
 */
package com.sysavex.huangshi.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.view.PayPsdInputView;

import app.base.BaseFragment;

public class NewPayPwdConfirmFragment extends BaseFragment implements PayPsdInputView.PasswordCompareListener {

    public OnFragmentInteractionListener listener;
    @BindView(R.id.pv_pwd)
    public PayPsdInputView pv_pwd;
    /**
     * Holds the latest value reported by the input view; it stays null until the first report.
     */
    public String password;

    public NewPayPwdConfirmFragment() {
        // Required empty public constructor
    }

    public static NewPayPwdConfirmFragment newInstance() {
        NewPayPwdConfirmFragment fragment = new NewPayPwdConfirmFragment();
        return fragment;
    }


    @Override
    public void initViews() {

    }

    @Override
    public void initListeners(View root) {
        pv_pwd.setComparePassword(this);
        // Focus and the soft keyboard are requested 500 ms later, on the looper of the thread that
        // runs initListeners.
        new Handler().postDelayed(this::focusPasswordInput,500);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_pay_pwd_confirm;
    }

    @Override
    public void onPasswordInput(String password) {
        this.password = password;
    }


    public interface OnFragmentInteractionListener {
        void onPasswordConfirmed(String newPwd);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attach fail with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @OnClick({R.id.tv_complete})
    public void onClick(View view) {
        // Forwards whatever was last reported, which may be null if no input has come through yet;
        // the null check on listener covers taps after onDetach.
        if (listener!=null){
            listener.onPasswordConfirmed(password);
        }
    }




    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once detached.
        listener =null;
    }

    private void focusPasswordInput(){
        // Runs from the delayed post, so it assumes pv_pwd is still bound by then.
        pv_pwd.requestFocus();
        InputMethodManager im = (InputMethodManager) pv_pwd.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            //弹出输入键盘
            pv_pwd.requestFocus();
            im.showSoftInput(pv_pwd, 0);
        }


    }

}

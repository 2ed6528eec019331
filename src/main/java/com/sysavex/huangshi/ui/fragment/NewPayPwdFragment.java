/*
 * Hosts a pay-password input view and relays each password change to the host Activity, which must
 * implement OnPwdInputListener. After the views are bound, initListeners registers this fragment
 * as the view's compare listener. One second later it focuses the view and opens the soft
 * keyboard. The listener is taken in onAttach and cleared in onDetach, so changes that arrive
 * while detached are dropped.
 */
package com.sysavex.huangshi.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.view.PayPsdInputView;

import app.base.BaseFragment;

public class NewPayPwdFragment extends BaseFragment implements PayPsdInputView.PasswordCompareListener {

    @BindView(R.id.pv_pwd)
    public PayPsdInputView pv_pwd;
    /**
     * Host Activity set in onAttach; null outside the attach-detach window.
     */
    public OnPwdInputListener listener;

    public interface OnPwdInputListener{
        void onPasswordInput(String text);
    }

    public static NewPayPwdFragment newInstance() {
        NewPayPwdFragment fragment = new NewPayPwdFragment();
        return fragment;
    }

    @Override
    public void onPasswordChanged(String s) {
        if (listener != null)listener.onPasswordInput(s);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPwdInputListener) {
            listener = (OnPwdInputListener) context;
        } else {
            // Any host that cannot receive password input makes the attach fail.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners(View view) {
        pv_pwd.setComparePassword(this);
        // Posting with a 1000 ms delay runs showKeyboard after initListeners has returned, on the
        // thread that created the Handler.
        new android.os.Handler().postDelayed(() -> showKeyboard(), 1000);

    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_pay_pwd;
    }

    private void showKeyboard() {
        pv_pwd.requestFocus();
        InputMethodManager imm = (InputMethodManager) pv_pwd.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown only when the input service is available. Focus is requested first
        // because showSoftInput acts on the focused view.
        if (imm != null) {
            pv_pwd.requestFocus();
            imm.showSoftInput(pv_pwd, 0);
        }
    }
}

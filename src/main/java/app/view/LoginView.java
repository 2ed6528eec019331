/*
 * Extends BaseView with callbacks that toggle loading, fill in an account and password, set the
 * remember flag, and report a QuickLoginResponse, an error or a success code.
 */
package app.view;

import com.sysavex.huangshi.bean.QuickLoginResponse;

import app.base.BaseView;

public interface LoginView extends BaseView {

    void showLoading();

    void hideLoading();

    void onReset();

    void showQuickLogin(QuickLoginResponse bean);

    void setRememberState(boolean checked);

    void showAccount(String account, String password);

    void showLoginError(String error);

    void onSuccess(String code);
}

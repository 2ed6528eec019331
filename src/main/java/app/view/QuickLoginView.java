/*
 * Extends BaseView with callbacks for a QuickLoginResponse, a login error, the remember flag and
 * an SMS-sent signal, plus finish, logout or clear signals and messages.
 */
package app.view;

import com.sysavex.huangshi.bean.QuickLoginResponse;

import app.base.BaseView;

public interface QuickLoginView extends BaseView {

    void showMessage(String message);

    void showLoginResult(QuickLoginResponse data);

    void setRememberState(boolean enable);

    void onSmsSent();

    void onFinish();

    void onLogout();

    void showLoginError(String error);

    void onClear();
}

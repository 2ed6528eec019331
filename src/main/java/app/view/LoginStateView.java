/*
 * Extends BaseView with callbacks for a QuickLoginResponse, a login-state flag with a message,
 * four kinds of text (warning, error, message, tip), and reset, clear, refresh or finish signals.
 */
package app.view;

import com.sysavex.huangshi.bean.QuickLoginResponse;

import app.base.BaseView;

public interface LoginStateView extends BaseView {

    void showWarning(String error);

    void showError(String error);

    void onRefresh();

    void showMessage(String error);

    void onClear();

    void onFinish2();

    void showTip(String tip);

    void showLogin(QuickLoginResponse data);

    void showState(boolean loginState, String message);

    void onReset();
}

package app.view;

import app.base.BaseView;

/**
 * Callbacks for the password reset flow.
 */
public interface ResetPasswordView extends BaseView {

    void showNotice(String message);

    void onDataRefresh();

    void onClear();

    void onReset();

    void onFinish();

    void showError(String error);

    void showTip(String tip);
}

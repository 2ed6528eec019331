/*
 * Extends BaseView with message and error callbacks plus refresh, clear and finish signals.
 */
package app.view;

import app.base.BaseView;

public interface ModifyPhoneView extends BaseView {

    void showMessage(String message);

    void onRefresh();

    void onClear();

    void showError(String error);

    void onFinish();
}

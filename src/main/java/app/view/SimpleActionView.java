/*
 * Extends BaseView with loading toggles, messages, and data-refresh, cancel or complete signals.
 */
package app.view;

import app.base.BaseView;

public interface SimpleActionView extends BaseView {

    void onDataRefresh();

    void onCancel();

    void onComplete();

    void showLoading();

    void hideLoading();

    void showMessage(String message);
}

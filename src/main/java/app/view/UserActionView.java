/*
 * Extends BaseView with messages and refresh, clear, empty or onFinish3 signals.
 */
package app.view;

import app.base.BaseView;

public interface UserActionView extends BaseView {

    void onRefresh();

    void onClear();

    void onEmpty();

    void onFinish3();

    void showMessage(String message);
}

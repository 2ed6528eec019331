/*
 * Extends BaseView with callbacks to finish, show a message, show an empty state and clear data.
 */
package app.view;

import app.base.BaseView;

public interface AccountActionView extends BaseView {

    void onFinish();

    void showMessage(String message);

    void showEmpty();

    void clearData();
}

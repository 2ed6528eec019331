/*
 * Extends BaseView with loading toggles, a message callback and an empty signal.
 */
package app.view;

import app.base.BaseView;

public interface PayStatusView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void onEmpty();
}

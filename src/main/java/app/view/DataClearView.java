/*
 * Extends BaseView with loading toggles, a message callback and a send-success signal.
 */
package app.view;

import app.base.BaseView;

public interface DataClearView extends BaseView {

    void showMessage(String message);

    void onSendSuccess();

    void showLoading();

    void hideLoading();
}

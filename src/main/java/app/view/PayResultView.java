/*
 * Extends BaseView with loading toggles, a message callback and an empty signal.
 */
package app.view;

import app.base.BaseView;

public interface PayResultView extends BaseView {

    void showMessage(String message);

    void onEmpty();

    void showLoading();

    void hideLoading();
}

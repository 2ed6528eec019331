/*
 * Extends BaseView with only a notice callback and a clear signal.
 */
package app.view;

import app.base.BaseView;

public interface OrderView extends BaseView {

    void showNotice(String msg);

    void onClear();
}

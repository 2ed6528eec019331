package app.view;

import app.base.BaseView;

/**
 * Generic refresh, clear, empty and finish callbacks.
 */
public interface UserActionView extends BaseView {

    void onDataRefresh();

    void onClear();

    void onEmpty();

    void onFinish();

    void showMessage(String message);
}

/*
 * Extends BaseView with notice and tip callbacks, a head picture URL setter, and refresh, clear,
 * reset or finish signals.
 */
package app.view;

import app.base.BaseView;

public interface ResetPasswordView extends BaseView {

    void showNotice(String message);

    void onRefresh();

    void onClear();

    void onReset();

    void onFinish();

    void setHeadPicUrl(String headPicUrl);

    void showTip(String tip);
}

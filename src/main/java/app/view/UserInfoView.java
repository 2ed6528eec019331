/*
 * Extends BaseView with a callback that renders an UserInfoNowResponse bean, messages, and
 * refresh, logout, finish or clear signals.
 */
package app.view;

import com.sysavex.huangshi.bean.UserInfoNowResponse;

import app.base.BaseView;

public interface UserInfoView extends BaseView {

    void showUserInfo(UserInfoNowResponse.DataBean user);

    void onRefresh();

    void onLoggedOut();

    void onFinish();

    void onClear();

    void showMessage(String message);
}

/*
 * Extends BaseView with callbacks that render CustPersonBaseInfo data in two ways, as person info
 * and as base info, and a QuerySignInfoResponse bean with a message, plus errors, messages,
 * loading, and logout, refresh or reset signals.
 */
package app.view;

import com.sysavex.huangshi.bean.CustPersonBaseInfo;
import com.sysavex.huangshi.bean.QuerySignInfoResponse;

import app.base.BaseView;

public interface PersonInfoView extends BaseView {

    void onLoggedOut();

    void showLoading();

    void hideLoading();

    void showPersonInfo(CustPersonBaseInfo.DataEntity data);

    void showError(String error);

    void showBaseInfo(CustPersonBaseInfo.DataEntity data);

    void onRefresh();

    void showSignInfo(QuerySignInfoResponse.DataBean bean, String message);

    void showMessage(String message);

    void onReset();

}

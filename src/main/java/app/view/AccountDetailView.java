/*
 * Extends BaseView with callbacks that render a list of AccountDetailResponse rows, report
 * messages and loading, and signal password verification, completion or an empty result.
 */
package app.view;

import com.sysavex.huangshi.bean.AccountDetailResponse;

import java.util.List;

import app.base.BaseView;

public interface AccountDetailView extends BaseView {

    void showMessage(String message);

    void showDetailList(List<AccountDetailResponse.DataBean.DataListBean> data);

    void onPasswordVerified();

    void onComplete();

    void showLoading();

    void hideLoading();

    void onEmpty();
}

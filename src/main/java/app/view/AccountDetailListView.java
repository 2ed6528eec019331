/*
 * Extends BaseView with callbacks for a paged list of AccountDetailResponse entries: loading
 * toggles, messages, one page of rows passed with an int, and completion.
 */
package app.view;

import com.sysavex.huangshi.bean.AccountDetailResponse;

import java.util.ArrayList;

import app.base.BaseView;

public interface AccountDetailListView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showDetailPage(ArrayList<AccountDetailResponse.DataBean.DataListBean> data, int size);

    void onComplete();
}

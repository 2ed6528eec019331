package app.view;

import com.sysavex.huangshi.bean.QueryTdCCustBusinessForPage;

import java.util.List;

import app.base.BaseView;

/**
 * Callbacks for the paged list of the user's certification applications.
 */
public interface BusinessListView extends BaseView {

    void showLoading();

    void hideLoading();

    /**
     * One page of applications and the number of pages there are.
     */
    void showBusinessList(List<QueryTdCCustBusinessForPage.DataBean.DataListBean> list, int pages);

    /**
     * The login expired (codes -10000 / -10001).
     */
    void onLoginInvalid();

    void showMessage(String message);
}

/*
 * Extends BaseView with callbacks for a paged berth list from QueryBerthByBerthForPageBean, plus
 * messages, loading toggles and completion.
 */
package app.view;

import com.sysavex.huangshi.bean.QueryBerthByBerthForPageBean;

import java.util.ArrayList;

import app.base.BaseView;

public interface BerthListView extends BaseView {

    void showMessage(String message);

    void onComplete();

    /**
     * Each call carries its own paging numbers: the current page, the total and the page size.
     */
    void showBerthList(ArrayList<QueryBerthByBerthForPageBean.DataBean.BerthListBean> list, int currentPage, int total, int pageSize);

    void showLoading();

    void hideLoading();
}

/*
 * Extends BaseView with loading toggles, a message callback, and one callback that renders
 * QueryCustInvoiceHistoryListBean entries passed as an ArrayList.
 */
package app.view;

import com.sysavex.huangshi.bean.QueryCustInvoiceHistoryListBean;

import java.util.ArrayList;

import app.base.BaseView;

public interface InvoiceHistoryView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showInvoiceHistory(ArrayList<QueryCustInvoiceHistoryListBean.DataBean> data);
}

/*
 * Extends BaseView with callbacks that render QueryCustInvoiceInfoListBean entries, toggle
 * loading, report messages, and signal a change or an empty result.
 */
package app.view;

import com.sysavex.huangshi.bean.QueryCustInvoiceInfoListBean;

import java.util.ArrayList;

import app.base.BaseView;

public interface InvoiceSelectView extends BaseView {

    void onInvoiceChanged();

    void onEmpty();

    void showMessage(String message);

    void showInvoiceList(ArrayList<QueryCustInvoiceInfoListBean.DataBean> data);

    void showLoading();

    void hideLoading();
}

/*
 * Extends BaseView with loading toggles, messages and two separate list callbacks, one for
 * QueryCustInvoiceInfoListBean entries and one for QueryRntPayOrderForInvoiceBean entries.
 */
package app.view;

import com.sysavex.huangshi.bean.QueryCustInvoiceInfoListBean;
import com.sysavex.huangshi.bean.QueryRntPayOrderForInvoiceBean;

import java.util.ArrayList;

import app.base.BaseView;

public interface InvoiceInfoView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showInvoiceInfoList(ArrayList<QueryCustInvoiceInfoListBean.DataBean> data);

    void showPayOrderList(ArrayList<QueryRntPayOrderForInvoiceBean.DataBean> data);
}

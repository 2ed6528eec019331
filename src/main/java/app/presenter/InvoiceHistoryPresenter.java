/*
 * Loads the signed-in user's invoice history and hands it to an InvoiceHistoryView.
 * queryInvoiceHistory shows a loading state, sends the stored token through ApiClient and delivers
 * the outcome on the main thread to one of two handlers, and both hide loading first. attachView
 * must run before the query, because view is used with no check; results that arrive after
 * detachView are dropped.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.QueryCustInvoiceHistoryListBean;

import app.base.BaseView;
import app.view.InvoiceHistoryView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import api.ApiClient;

public class InvoiceHistoryPresenter {

    public Context context;
    public InvoiceHistoryView view;
    public ApiClient api;

    public InvoiceHistoryPresenter(Context applicationContext, ApiClient api) {
        this.context = applicationContext;
        this.api = api;
    }

    public void attachView(BaseView view) {
        this.view = (InvoiceHistoryView) view;
    }

    public void detachView() {
        this.view = null;
    }

    public void queryInvoiceHistory() {
        view.showLoading();
        String key = UserUtils.getToken(context);
        api.queryInvoiceHistory(context,key)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(queryCustInvoiceHistoryListBean -> handleInvoiceHistory(queryCustInvoiceHistoryListBean), e -> handleInvoiceHistoryError(e));
    }

    private void handleInvoiceHistory(QueryCustInvoiceHistoryListBean queryCustInvoiceHistoryListBean) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        // Only a code of "0" shows data; any other code just ends loading and shows no message.
        if ("0".equalsIgnoreCase(queryCustInvoiceHistoryListBean.getCode())) {
            view.showInvoiceHistory(queryCustInvoiceHistoryListBean.getData());
        }
    }

    private void handleInvoiceHistoryError(Throwable e) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }
}

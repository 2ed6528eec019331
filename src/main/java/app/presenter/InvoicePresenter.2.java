package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.QueryCustInvoiceInfoListBean;
import com.sysavex.huangshi.bean.QueryRntPayOrderForInvoiceBean;

import api.ApiClient;

import app.base.BaseView;
import app.view.InvoiceInfoView;

import app.util.UserUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Presenter for invoice screens. attachView must run before any query method, because the handlers
 * use invoiceView without a null check.
 */
public class InvoicePresenter {
    public Context context;
    public InvoiceInfoView invoiceView;
    public ApiClient api;

    public InvoicePresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    public void detach() {

    }

    public void attachView(BaseView view) {
        this.invoiceView = (InvoiceInfoView) view;
    }

    public void queryInvoiceInfoList() {
        invoiceView.showLoading();
        String token = UserUtils.getToken(context);
        api.queryInvoiceInfoList(context, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleInvoiceInfoResponse, this::handleInvoiceInfoError);
    }

    /**
     * A non-"0" code hides loading and shows nothing else, so the list is left as it was.
     */
    private void handleInvoiceInfoResponse(QueryCustInvoiceInfoListBean response) throws Throwable {
        invoiceView.hideLoading();
        if ("0".equalsIgnoreCase(response.getCode())) {
            invoiceView.showInvoiceInfoList(response.getData());
        }
    }

    private void handleInvoiceInfoError(Throwable throwable) throws Throwable {
        invoiceView.hideLoading();
        invoiceView.showMessage("网络繁忙，请稍后再试");
    }

    public void queryInvoiceRntPayOrders(String values) {
        invoiceView.showLoading();
        String token = UserUtils.getToken(context);
        api.queryInvoiceRntPayOrders(context, token, values)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleRntPayOrdersResponse, this::handleRntPayOrdersError);
    }

    private void handleRntPayOrdersResponse(QueryRntPayOrderForInvoiceBean response) throws Throwable {
        invoiceView.hideLoading();
        if ("0".equalsIgnoreCase(response.getCode())) {
            invoiceView.showPayOrderList(response.getData());
        }
    }

    private void handleRntPayOrdersError(Throwable throwable) throws Throwable {
        invoiceView.hideLoading();
        invoiceView.showMessage("网络繁忙，请稍后再试");
    }
}

/*
 * Sends a new invoice title to the server and reports back to a PayStatusView: addInvoiceTitle
 * shows loading and calls the api with the current token, and the reply or error arrives on the
 * main thread in handlers that hide loading and then call onEmpty or showMessage.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.NormalResponse;

import app.view.PayStatusView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

/**
 * Presenter adding an invoice title (抬头). detachView nulls the view, so a reply after detach is
 * ignored.
 */
public class InvoiceTitlePresenter {

    public Context context;
    public ApiClient api;
    public PayStatusView view;

    public InvoiceTitlePresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    public void attachView(BaseView baseView) {
        // The cast throws ClassCastException unless baseView is a PayStatusView.
        this.view = (PayStatusView) baseView;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * Arguments are forwarded to addInvoiceTitle in this exact order, and the token is added first.
     */
    public void addInvoiceTitle(String name, String invoiceType, String taxid, String bankName, String cardNo,
                                String address, String phone, String email, String remark, String isDefault) {
        // No null check here, so addInvoiceTitle must be called while a view is attached.
        view.showLoading();
        api.addInvoiceTitle(context, UserUtils.getToken(context), name, invoiceType, taxid, bankName, cardNo, address,
                phone, email, remark, isDefault)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleResult, this::handleError);
    }

    /**
     * Code "0" is matched case-insensitively. onEmpty signals success to the view.
     */
    private void handleResult(NormalResponse response) throws Throwable {
        // Checked at reply time because detachView may run while the request is in flight.
        if (view == null) {
            return;
        }
        view.hideLoading();
        if ("0".equalsIgnoreCase(response.getCode())) {
            view.onEmpty();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void handleError(Throwable throwable) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        // Every failure gets this one fixed message; the throwable is not read.
        view.showMessage("网络繁忙，请稍后再试");
    }

}

/*
 * Sends invoice requests and invoice-related queries for two kinds of screen, each through
 * ApiClient with the user token, and handles the replies on the main thread. requestInvoice
 * reports to the VerifyView. queryInvoiceInfoList and queryInvoiceRntPayOrders report to the
 * InvoiceInfoView through private handler methods, which hide the loading state and pass data on
 * only for code "0".
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.QueryCustInvoiceInfoListBean;
import com.sysavex.huangshi.bean.QueryRntPayOrderForInvoiceBean;

import app.view.VerifyView;
import app.view.InvoiceInfoView;

import app.util.UserUtils;

import java.util.ArrayList;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.base.BaseView;

import api.ApiClient;

/**
 * Presenter submitting an invoice request; detachView nulls the view, so responses arriving later
 * are ignored.
 * Presenter for invoice screens. attachView must run before any query method, because the handlers
 * use invoiceView without a null check.
 */
public class InvoicePresenter {
    public VerifyView view;
    public Context context;
    public InvoiceInfoView invoiceView;
    public ApiClient api;

    public InvoicePresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    /**
     * Empty; it clears neither view.
     */
    public void detach() {

    }

    /**
     * Keeps the view as a VerifyView (requestInvoice) or an InvoiceInfoView (the query methods),
     * whichever it is.
     */
    public void attachView(BaseView view) {
        if (view instanceof VerifyView) {
            this.view = (VerifyView) view;
        }
        // Not an else-if: a view implementing both interfaces is stored in both fields, and a
        // field whose type does not match keeps its earlier value.
        if (view instanceof InvoiceInfoView) {
            this.invoiceView = (InvoiceInfoView) view;
        }
    }

    public void detachView() {
        // Only the VerifyView is cleared; invoiceView stays set, so the query handlers still reach
        // it.
        view = null;
    }

    public void requestInvoice(String buyerName, String taxNum, String buyerAddr, String buyerPhone, String buyerBankAcc
                                , String buyerBankNum, String email_address, String invoiceTye, String totalMoney, ArrayList<QueryRntPayOrderForInvoiceBean.DataBean> orderData, String des) {
        // Runs before the handlers' null check, so the VerifyView must be attached when this is
        // called.
        view.showLoading();
        String token = UserUtils.getToken(context);
        api.applyInvoice(context, token, buyerName, taxNum, buyerAddr, buyerPhone, buyerBankAcc, buyerBankNum, email_address
                , invoiceTye, totalMoney, orderData, des)
                .observeOn(RxSchedulers.mainThread())
                .subscribe((NormalResponse normalResponse) -> {
                   if (view == null) return;
                   view.hideLoading();
                   // Code "0", matched ignoring case, shows the server message as a tip; any other
                   // code shows it as the verify result.
                   if ("0".equalsIgnoreCase(normalResponse.getCode())) {
                       view.showTip(normalResponse.getMessage());
                   } else {
                       view.showVerifyResult(normalResponse.getMessage());
                   }
                }, throwable -> {
                    if (view == null) return;
                    view.hideLoading();
                    // A failed request also reports through showVerifyResult, with a fixed
                    // network-busy text.
                    view.showVerifyResult("网络繁忙，请稍后再试");
                });
    }

    public void queryInvoiceInfoList() {
        invoiceView.showLoading();
        String token = UserUtils.getToken(context);
        api.queryInvoiceInfoList(context, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleInvoiceInfoResponse, this::handleInvoiceInfoError);
    }

    /**
     * Declared to throw Throwable to fit RxJava 3's Consumer. Non-"0" codes only hide the loading
     * state.
     */
    private void handleInvoiceInfoResponse(QueryCustInvoiceInfoListBean response) throws Throwable {
        invoiceView.hideLoading();
        if ("0".equalsIgnoreCase(response.getCode())) {
            invoiceView.showInvoiceInfoList(response.getData());
        }
    }

    /**
     * Every request failure shows the same fixed network-busy message.
     */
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

    /**
     * Same rule as the info-list handler: only code "0" delivers the pay-order list.
     */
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

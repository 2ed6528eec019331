package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.QueryRntPayOrderForInvoiceBean;

import app.view.Verfview;

import app.util.UserUtils;

import java.util.ArrayList;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

/**
 * Presenter submitting an invoice request; detachView nulls the view, so responses arriving later
 * throw.
 */
public class InvoicePresenter {
    public Verfview view;
    public Context context;
    public ApiClient api;

    public InvoicePresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    public void attachView(BaseView view) {
        this.view = (Verfview) view;
    }

    public void detachView() {
        view = null;
    }

    public void requestInvoice(String buyerName, String taxNum, String buyerAddr, String buyerPhone, String buyerBankAcc
                                , String buyerBankNum, String email_address, String invoiceTye, String totalMoney, ArrayList<QueryRntPayOrderForInvoiceBean.DataBean> orderData, String des) {
        view.showLoading();
        String token = UserUtils.getToken(context);
        api.applyInvoice(context, token, buyerName, taxNum, buyerAddr, buyerPhone, buyerBankAcc, buyerBankNum, email_address
                , invoiceTye, totalMoney, orderData, des)
                .observeOn(RxSchedulers.mainThread())
                .subscribe((NormalResponse normalResponse) -> {
                   view.hideLoading();
                   // Success shows the message as a tip; any other code shows it as the verify
                   // result.
                   if ("0".equalsIgnoreCase(normalResponse.getCode())) {
                       view.showTip(normalResponse.getMessage());
                   } else {
                       view.showVerifyResult(normalResponse.getMessage());
                   }
                }, throwable -> {
                    view.hideLoading();
                    // Network errors are reported through the same verify-result method as server
                    // rejections.
                    view.showVerifyResult("网络繁忙，请稍后再试");
                });
    }
}

/*
 * Handles balance payment screens: creating and querying orders, starting a pay order and reading
 * the balance. Each method calls showLoading, sends one request with the user token, and on the
 * main thread calls hideLoading before checking the code. Code "0" passes data to the view, -10000
 * and -10001 lead to onComplete, and other codes show the server message. The view is used without
 * null checks and no method here clears it, so attachView must come first.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.BalanceChargeResponse;
import com.sysavex.huangshi.bean.DoOrderCreateBean;
import com.sysavex.huangshi.bean.DoOrderQueryResponse;
import com.sysavex.huangshi.bean.UnionPayResponse;

import app.view.BalanceChargeView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class PaymentPresenter {
    public BalanceChargeView view;
    public ApiClient api;
    public Context context;

    public PaymentPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(BaseView view) {
        // Casts, so a view that is not a BalanceChargeView fails here with ClassCastException.
        this.view = (BalanceChargeView) view;
    }

    /**
     * plate is not sent; it is handed back to showPayResult along with the order id from the
     * reply.
     */
    public void createOrder(String orderId, String parkCode, String order, String money,String plate) {
        String token = UserUtils.getToken(context);
        view.showLoading();
        api.createOrderDirect(context, token, orderId, parkCode, order, money)
                .observeOn(RxSchedulers.mainThread())
                .subscribe((DoOrderCreateBean doOrderCreateBean) -> {
                    view.hideLoading();
                    if ("0".equals(doOrderCreateBean.getCode())) {
                        // A "0" reply must carry data, since getRltOrderId is read from it
                        // directly.
                        view.showPayResult(doOrderCreateBean.getData().getRltOrderId(),plate);
                    } else if ("-10000".equals(doOrderCreateBean.getCode()) || "-10001".equals(doOrderCreateBean.getCode())) {
                        // For -10000 and -10001 the server message is shown before onComplete.
                        view.showMessage(doOrderCreateBean.getMessage());
                        view.onComplete();
                    } else {
                        view.showMessage(doOrderCreateBean.getMessage());
                    }
                }, throwable -> {
                    // A failed request only hides the loading state; no message is shown.
                    view.hideLoading();
                    throwable.getMessage();
                });
    }

    public void queryOrder(String payOrderId) {
        String token = UserUtils.getToken(context);
        view.showLoading();
        api.queryOrderStatus(context, token, payOrderId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe((DoOrderQueryResponse doOrderQueryResponse) -> {
                    view.hideLoading();
                    if ("0".equals(doOrderQueryResponse.getCode())) {
                        // The query reply's data goes to the view unchanged.
                        view.showOrderQuery(doOrderQueryResponse.getData());
                    } else if ("-10000".equals(doOrderQueryResponse.getCode()) || "-10001".equals(doOrderQueryResponse.getCode())) {
                        view.showMessage(doOrderQueryResponse.getMessage());
                        view.onComplete();
                    } else {
                        view.showMessage(doOrderQueryResponse.getMessage());
                    }
                }, throwable -> {
                    view.hideLoading();
                    // Same as createOrder: a failure only hides the loading state.
                    throwable.getMessage();
                });
    }

    /**
     * payType is not sent; it goes back to the view together with the reply's pay request and pay
     * order id.
     */
    public void unionPay(String orgID, String couponCashFee, String cashFee, String userKey,String rechargeCardNo,
                         String rechargeAmount, String payChannelType, String payType) {
        String token = UserUtils.getToken(context);
        view.showLoading();
        // The two trailing request values are always empty strings.
        api.createUnionPayOrder(context,token,orgID,couponCashFee,cashFee,userKey,rechargeCardNo,rechargeAmount,payChannelType,"","")
                .observeOn(RxSchedulers.mainThread())
                .subscribe((UnionPayResponse unionPayResponse) -> {
                    view.hideLoading();
                    if ("0".equals(unionPayResponse.getCode())) {
                        // Hands the reply's pay request and pay order id, with payType, to
                        // view.queryOrder.
                        view.queryOrder(unionPayResponse.getData().getAppPayRequest(), unionPayResponse.getData().getPayOrderId(), payType);
                    } else if ("-10000".equals(unionPayResponse.getCode()) || "-10001".equals(unionPayResponse.getCode())) {
                        view.showMessage(unionPayResponse.getMessage());
                        view.onComplete();
                    } else {
                        view.showMessage(unionPayResponse.getMessage());
                    }
                }, throwable -> {
                    view.hideLoading();
                    // A failed pay-order request also shows no message.
                    throwable.getMessage();
                });
    }

    public void queryBalance() {
        view.showLoading();
        String token = UserUtils.getToken(context);
        api.queryBalanceCharge(context,token).observeOn(RxSchedulers.mainThread())
                .subscribe((BalanceChargeResponse balanceChargeResponse) -> {
                    view.hideLoading();
                    if ("0".equals(balanceChargeResponse.getCode())) {
                        view.showBalanceCharge(balanceChargeResponse.getData());
                    } else if ("-10000".equals(balanceChargeResponse.getCode()) || "-10001".equals(balanceChargeResponse.getCode())) {
                        // Unlike the other methods, -10000 and -10001 here call onComplete without
                        // a message.
                        view.onComplete();
                    } else {
                        view.showMessage(balanceChargeResponse.getMessage());
                    }
                }, throwable -> {
                    view.hideLoading();
                    // Only this method shows a fixed network-busy message on failure.
                    view.showMessage("网络繁忙，请稍后再试");
                });
    }
}

/*
 * Requests the points granted after a successful payment. requestPresentIntegral shows loading and
 * sends the token, the order id and the payment order id. The main-thread handlers always hide
 * loading. Only code "0" reaches the view, which then gets showPresentIntegral with the payOrderId
 * captured at call time. Network failures show a fixed busy message.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.PaySuccessPresentIntegralResponse;

import app.view.PresentIntegralView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

/**
 * 支付成功赠送积分
 */

public class PresentIntegralPresenter {

    public ApiClient apiService;
    public Context context;
    public PresentIntegralView view;

    public PresentIntegralPresenter(ApiClient apiService, Context context) {
        this.apiService = apiService;
        this.context = context;
    }

    public void attachView(BaseView view) {
        this.view = (PresentIntegralView) view;
    }

    public void requestPresentIntegral(String orderId, String payOrderId) {
        view.showLoading();
        String token = UserUtils.getToken(context);

        apiService.queryPaySuccessIntegral(context, token, orderId, payOrderId).observeOn(RxSchedulers.mainThread())
                .subscribe(
                        response -> onPresentIntegralResponse(payOrderId, response),
                        e -> onPresentIntegralError(e)
                );
    }

    /**
     * payOrderId comes from the lambda closure, not from the response.
     */
    private void onPresentIntegralResponse(String payOrderId, PaySuccessPresentIntegralResponse response) throws Throwable {
        view.hideLoading();
        // A non-"0" code only hides loading and shows no message.
        if ("0".equals(response.getCode())) {
            view.showPresentIntegral(response.getData(), payOrderId);
        }
    }

    private void onPresentIntegralError(Throwable e) throws Throwable {
        view.hideLoading();
        // The thrown error's text is not shown. The user sees the fixed busy-network message
        // instead.
        view.showMessage("网络繁忙，请稍后再试");
    }
}

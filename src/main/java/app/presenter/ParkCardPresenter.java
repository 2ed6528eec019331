/*
 * Makes two card-number requests for a ParkCardView: rechargeByParkCard submits a top-up by card,
 * and queryParkCard looks a card up. Each sends the stored token and delivers its result on the
 * main thread. Every handler returns early when view is null, so a result arriving after
 * detachView is dropped. A response code of "0" is success. Any other code, and any thrown error,
 * goes to showBindError with the server's or the exception's message.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.AccountRechargeByParkCardResponse;
import com.sysavex.huangshi.bean.ParkCardByParkCardTResponse;

import app.view.ParkCardView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

/**
 * 停车卡充值和查询
 */

public class ParkCardPresenter {

    public ApiClient apiService;
    public Context context;

    public ParkCardView view;

    public ParkCardPresenter(ApiClient apiService, Context context) {
        this.apiService = apiService;
        this.context = context;
    }

    public void rechargeByParkCard(String cardNo) {
        String token = UserUtils.getToken(context);
        // The fourth request argument is always the empty string.
        apiService.rechargeByParkCard(context, token, cardNo, "").observeOn(RxSchedulers.mainThread())
                .subscribe(response -> onRechargeResponse(response),
                        e -> onRechargeError(e));
    }

    private void onRechargeResponse(AccountRechargeByParkCardResponse response) throws Throwable {
        if (view == null) return;
        // The comparison is called on the literal, so a null code counts as failure instead of
        // throwing NullPointerException.
        if ("0".equalsIgnoreCase(response.getCode())) {
            view.onBindSuccess();
        } else {
            view.showBindError(response.getMessage());
        }
    }

    private void onRechargeError(Throwable e) throws Throwable {
        if (view == null) return;
        // getMessage can return null for some throwables, and that null is then passed to
        // showBindError.
        view.showBindError(e.getMessage());
    }

    public void attachView(BaseView view) {
        this.view = (ParkCardView) view;
    }

    /**
     * Requests still in flight deliver to the handlers after this, and those handlers skip the
     * view when it is null.
     */
    public void detachView() {
        view = null;
    }

    public void queryParkCard(String cardNo) {
        String token = UserUtils.getToken(context);

        apiService.queryParkCardByCardNo(context, token, cardNo).observeOn(RxSchedulers.mainThread())
                .subscribe(response -> onParkCardResponse(response),
                        e -> onParkCardError(e));
    }


    private void onParkCardResponse(ParkCardByParkCardTResponse response) throws Throwable {
        if (view == null) return;
        if ("0".equalsIgnoreCase(response.getCode())) {
            // The response data goes to the view unchanged.
            view.showParkCard(response.getData());
        } else {
            view.showBindError(response.getMessage());
        }
    }

    private void onParkCardError(Throwable e) throws Throwable {
        if (view == null) return;
        view.showBindError(e.getMessage());
    }
}

/*
 * Fetches the account balance with the stored login token and hands the answer to a BalanceView.
 * The view is set by attachView and cleared by detachView, and both handlers check it for null
 * first, so an answer that arrives after detachView is dropped. Code "0" shows the balance, the
 * two login codes clear the stored login and show the server message, any other code shows the
 * message, and a failed request shows a fixed text.
 */
package com.sysavex.huangshi.ui.presenter;

import android.content.Context;

import com.sysavex.huangshi.base.MvpView;
import com.sysavex.huangshi.bean.AccountBalanceResponse;
import com.sysavex.huangshi.ui.view.BalanceView;

import api.ApiClient;

import app.util.UserUtils;

import schedulers.RxSchedulers;

/**
 * Loads the wallet balance (appAcctRecharge/getAccoutBalance) for the wallet screen.
 */
public class BalancePresenter {

    public ApiClient api;
    public Context context;
    public BalanceView view;

    public BalancePresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(MvpView view) {
        // The parameter is typed MvpView, but anything that is not a BalanceView fails here with a
        // ClassCastException.
        this.view = (BalanceView) view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * acctType "-1" asks for the whole balance. The server finds the customer from the token, so
     * custId is not sent.
     */
    public void queryAccountBalance(String acctType, String custId) {
        // The token is read on each call, so a query always uses the login stored at that moment.
        String token = UserUtils.getToken(context);
        // Callbacks are moved onto the RxSchedulers main-thread scheduler because both handlers
        // touch the view.
        api.queryAccountBalance(context, token, acctType)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleBalance, this::handleError);
    }

    private void handleBalance(AccountBalanceResponse response) throws Throwable {
        if (view == null) {
            return;
        }
        if ("0".equals(response.getCode())) {
            view.showBalance(response.getData());
        } else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
            // The login is no longer valid.
            UserUtils.clearLogin(context);
            view.showMessage(response.getMessage());
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void handleError(Throwable throwable) throws Throwable {
        if (view == null) {
            return;
        }
        view.showMessage("网络繁忙，请稍后再试");
    }
}

/*
 * Loads one page of parking records in one parkState with the stored token and feeds them to a
 * ParkRecordView. The state is fixed at construction: the public constructor uses PARK_STATE, and
 * the protected one lets a subclass pass its own. loadRecords shows loading first. If a view is
 * still attached, each answer or error then hides loading and ends the refresh before acting on
 * the code, so the spinner stops whichever branch runs.
 */
package com.sysavex.huangshi.ui.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.ParkingRecordResponse2;
import com.sysavex.huangshi.ui.view.ParkRecordView;

import api.ApiClient;

import app.util.UserUtils;

import schedulers.RxSchedulers;

/**
 * Pages through the user's parking records that are still open (parkState "10": parked or not
 * yet paid), 20 a page.
 */
public class ParkRecordPresenter {

    /**
     * Kept as a string because the request takes every paging value as text.
     */
    public static final String PAGE_SIZE = "20";

    /**
     * parkState of the open records.
     */
    public static final String PARK_STATE = "10";

    public ApiClient api;
    public Context context;
    public ParkRecordView view;
    /**
     * Set once by the constructors and sent with every page request.
     */
    private final String parkState;

    public ParkRecordPresenter(ApiClient api, Context context) {
        this(api, context, PARK_STATE);
    }

    protected ParkRecordPresenter(ApiClient api, Context context, String parkState) {
        this.api = api;
        this.context = context;
        this.parkState = parkState;
    }

    public void attachView(ParkRecordView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * page is 1-based. The answer goes to showRecords; a lost login clears it and closes the page.
     */
    public void loadRecords(int page) {
        // Called without a null check, so loadRecords needs an attached view.
        view.showLoading();
        String token = UserUtils.getToken(context);
        // Page 3 goes out as "3". The last two arguments are passed empty.
        api.queryParkingRecordByCarNumbers(context, token, String.valueOf(page), PAGE_SIZE, parkState, "", "")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleRecords, this::handleError);
    }

    private void handleRecords(ParkingRecordResponse2 response) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.onRefreshFinished();
        if ("0".equals(response.getCode())) {
            // The page's list goes to showRecords as the response holds it.
            view.showRecords(response.getData().getDataList());
        } else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
            UserUtils.clearLogin(context);
            view.showMessage(response.getMessage());
            // The page closes only after the login is cleared and the message is shown.
            view.closePage();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void handleError(Throwable throwable) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.onRefreshFinished();
        view.showMessage("网络繁忙，请稍后再试");
    }
}

/*
 * Queries queryParkListForVipCard with the current token and a price id, routing the reply to one
 * of two ParkListView callbacks depending on which public method started it. Neither request shows
 * a loading indicator. Code "0" delivers the data, other codes show the server message, and a
 * failure shows a fixed text.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.ParkListForVipCardBean;

import app.view.ParkListView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

/**
 * Presenter for parks that accept VIP cards. detachView nulls the view, so a response arriving
 * after detach is ignored.
 */
public class VipParkPresenter {

    public Context context;
    public ApiClient api;
    public ParkListView view;

    public VipParkPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(BaseView baseView) {
        this.view = (ParkListView) baseView;
    }

    public void detachView() {
        this.view = null;
    }

    public void loadVipParks() {
        // An empty string is sent as the price id, and the data goes to showVipParkDetail.
        api.queryParkListForVipCard(context, UserUtils.getToken(context), "")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleListResult, this::handleListError);
    }

    private void handleListResult(ParkListForVipCardBean parkvip) throws Throwable {
        if (view == null) {
            return;
        }
        if ("0".equals(parkvip.getCode())) {
            view.showVipParkDetail(parkvip.getData());
        } else {
            view.showMessage(parkvip.getMessage());
        }
    }

    private void handleListError(Throwable e) throws Throwable {
        if (view == null) {
            return;
        }
        view.showMessage("网络繁忙，请稍后再试");
    }

    public void searchVipParks(String priceId) {
        // Calls the same endpoint as loadVipParks, but with priceId, and the results go to
        // showVipPark instead.
        api.queryParkListForVipCard(context, UserUtils.getToken(context), priceId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleBindResult, this::handleBindError);
    }

    private void handleBindResult(ParkListForVipCardBean parkvip) throws Throwable {
        if (view == null) {
            return;
        }
        if ("0".equals(parkvip.getCode())) {
            view.showVipPark(parkvip.getData());
        } else {
            view.showMessage(parkvip.getMessage());
        }
    }

    private void handleBindError(Throwable e) throws Throwable {
        if (view == null) {
            return;
        }
        view.showMessage("网络繁忙，请稍后再试");
    }

}

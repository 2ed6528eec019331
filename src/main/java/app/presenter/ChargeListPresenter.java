/*
 * Presenter for a station's rate list. attachView must come first, since a query calls
 * view.showLoading at once. The query runs through the shared ChargingService, and its reply is
 * delivered on the main thread. Success replaces the rows, while a failure code or an error only
 * ends the refresh. detachView disposes of pending queries and drops the view.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.QueryChargingStationRateRelListBean;

import java.util.ArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.view.ChargeListView;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;
import api.ChargingService;

/**
 * Loads the rates of one station (or one of its charging points) for the rate list.
 */
public class ChargeListPresenter {

    public ApiClient api;
    public Context context;
    public ChargeListView view;
    public ChargingService chargingService = ChargingService.getInstance();
    /**
     * Holds each pending rate query so that detachView can cancel all of them at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public ChargeListPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(BaseView view) {
        this.view = (ChargeListView) view;
    }

    public void detachView() {
        // Clearing disposes of the queries still in flight, so their handlers do not run after the
        // view is gone. This is why the handlers below do not check the view for null.
        disposables.clear();
        view = null;
    }

    public void queryChargingStationRateRelList(String plNo, String chargingPointCode) {
        // Throws a NullPointerException if attachView has not run or detachView has already run.
        view.showLoading();
        disposables.add(chargingService.queryChargingStationRateRelList(context, plNo, chargingPointCode)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onRateList, this::onRateListError));
    }

    /**
     * Only a successful reply replaces the list; any other code leaves the rows shown before.
     */
    private void onRateList(QueryChargingStationRateRelListBean response) {
        view.hideLoading();
        if ("0".equals(response.getCode())) {
            // A successful reply with no data shows an empty list rather than passing null to the
            // view.
            view.showRateList(response.getData() == null ? new ArrayList<>() : response.getData());
        } else {
            view.onRefreshDone();
        }
    }

    /**
     * A network or parse error hides the loader and ends the refresh without any message. The
     * previous rows stay on screen.
     */
    private void onRateListError(Throwable throwable) {
        view.hideLoading();
        view.onRefreshDone();
    }
}

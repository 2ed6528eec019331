/*
 * Requests free parking space information for a city, area, business type and coordinates and
 * shows the result on a ParkingSpaceView. queryFreeSpace shows a loading state, and the response
 * is observed on the main thread and logged as JSON through AppLog. Only a "0" code passes its
 * data on to locationMessage.
 */
package app.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.sysavex.huangshi.bean.FreeParkingSpace;

import api.ApiClient;

import app.base.BaseView;

import app.view.ParkingSpaceView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.log.AppLog;

import app.util.UserUtils;

public class FreeParkingPresenter2 {
    public ApiClient api;
    public ParkingSpaceView view;
    public Context context;

    public FreeParkingPresenter2(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void queryFreeSpace(String cityCode, String areaCode, String bizType, String longitude, String latitude) {
        String token = UserUtils.getToken(context);
        // Only this call checks for a missing view; both handlers call view directly, so they rely
        // on a view having been attached.
        if (view != null) view.showLoading();
        api.queryFreeParkingSpace(context, token, cityCode, areaCode, bizType, longitude, latitude)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleFreeSpace, this::handleError);
    }

    private void handleFreeSpace(FreeParkingSpace space) throws Throwable {
        view.hideLoading();
        AppLog.log(new Gson().toJson(space));
        new StringBuilder().append("code: ").append(space.getCode());
        if ("0".equals(space.getCode())) {
            new StringBuilder().append("title: ").append(space.getData().getMsgTitle());
            new StringBuilder().append("content: ").append(space.getData().getMsgContent());
            new StringBuilder().append("parkName: ").append(space.getData().getParkName());
            new StringBuilder().append("parkCode: ").append(space.getData().getParkCode());
            view.locationMessage(space.getData());
        }
    }

    /**
     * On failure the loading state is hidden and nothing is shown to the user.
     */
    private void handleError(Throwable throwable) throws Throwable {
        view.hideLoading();
        throwable.getMessage();
    }

    public void attachView(BaseView view) {
        this.view = (ParkingSpaceView) view;
    }

    public void detachView() {

    }
}

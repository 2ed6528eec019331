/*
 * Runs two parking lookups for a ParkSearchView. A free-parking-space query sends its data to
 * locationMessage, while a spot-detail query is copied into a PotInfo with a distance from the
 * caller's LatLng and then goes to showPotDetail. Both results arrive on the main thread via
 * RxSchedulers. attachView must come first, because the handlers call view without a null check.
 * Each handler hides loading first, and the space handler also logs the whole response as JSON
 * through AppLog.
 */
package app.presenter;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.sysavex.huangshi.bean.FreeParkingSpace;
import com.sysavex.huangshi.bean.PotInfo;
import com.sysavex.huangshi.bean.PotInfoDetials;

import app.view.ParkSearchView;

import app.log.AppLog;

import java.text.DecimalFormat;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class ParkSearchPresenter {
    public Context context;
    public ApiClient api;
    public ParkSearchView view;

    public ParkSearchPresenter(ApiClient api, Context context) {
        this.context = context;
        this.api = api;
    }

    public void attachView(BaseView baseView) {
        this.view = (ParkSearchView) baseView;
    }

    public void detachView() {
    }

    /**
     * All five strings are passed through in the order the API call takes them; the null check
     * guards only the loading indicator, not the handlers.
     */
    public void searchParkingSpaces(String areaNo, String phone, String period, String mustPayOut, String pageNum) {
        String token = UserUtils.getToken(context);
        if (view != null) {
            view.showLoading();
        }
        api.queryFreeParkingSpace(context,
                token,
                areaNo, phone, period, mustPayOut, pageNum)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleSpaceResult, this::handleSpaceError);
    }

    private void handleSpaceResult(FreeParkingSpace freeParkingSpace) throws Throwable {
        view.hideLoading();
        AppLog.log(new Gson().toJson(freeParkingSpace));
        new StringBuilder().append("code: ").append(freeParkingSpace.getCode());
        // Only code "0" reaches the view; other codes leave the view unchanged apart from hiding
        // loading.
        if ("0".equals(freeParkingSpace.getCode())) {
            new StringBuilder().append("title: ").append(freeParkingSpace.getData().getMsgTitle());
            new StringBuilder().append("content: ").append(freeParkingSpace.getData().getMsgContent());
            new StringBuilder().append("parkName: ").append(freeParkingSpace.getData().getParkName());
            new StringBuilder().append("parkCode: ").append(freeParkingSpace.getData().getParkCode());
            view.locationMessage(freeParkingSpace.getData());
        }
    }

    private void handleSpaceError(Throwable e) throws Throwable {
        view.hideLoading();
        e.getMessage();
    }

    /**
     * When bl is false, no indicator is shown, yet the result handler still calls hideLoading.
     * currentLatLng is captured by the lambda and carried into handleDetailResult.
     */
    public void loadPotDetail(String areaCode, String parkCode,
                              String potCode, final LatLng currentLatLng, boolean bl) {
        String token = UserUtils.getToken(context);
        if (view != null&&bl) {
            view.showLoading();
        }
        api.queryParkingPotInfo(context,
                token,
                areaCode, parkCode, potCode)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(potInfo -> handleDetailResult(currentLatLng, potInfo), this::handleDetailError);
    }

    private void handleDetailResult(LatLng currentLatLng, PotInfoDetials potInfoDetials) throws Throwable {
        view.hideLoading();
        new StringBuilder().append("code: ").append(potInfoDetials.getCode());
        if ("0".equals(potInfoDetials.getCode())) {
            PotInfo dataEntity = new PotInfo();
            dataEntity.setPotName(potInfoDetials.getData().getName());
            dataEntity.setPotCode(potInfoDetials.getData().getPklNo());
            // The distance is AMapUtils.calculateLineDistance in metres between the current
            // position and the spot's latitude and longitude. It is formatted with one decimal and
            // stored without a unit.
            dataEntity.setDistance(new DecimalFormat("0.0").format(AMapUtils.calculateLineDistance(currentLatLng,
                    new LatLng(potInfoDetials.getData().getLatitude(), potInfoDetials.getData().getLongitude()))));
            // under one kilometre the distance is shown in metres
            if (AMapUtils.calculateLineDistance(currentLatLng,
                    new LatLng(potInfoDetials.getData().getLatitude(), potInfoDetials.getData().getLongitude()))
                    / 1000.0F < 1) {
                // Below 1000 m, the metre value gets one decimal and an "m" suffix, e.g. 850.27
                // becomes "850.3m".
                dataEntity.setDistanceMsg(new DecimalFormat("0.0").format(AMapUtils.calculateLineDistance(currentLatLng,
                        new LatLng(potInfoDetials.getData().getLatitude(), potInfoDetials.getData().getLongitude()))) + "m");
            } else {
                // From 1000 m upward, the value is divided by 1000 and shown with two decimals
                // plus "km"; for example, 2345.6 m becomes "2.35km" and exactly 1000 m becomes
                // "1.00km".
                dataEntity.setDistanceMsg(new DecimalFormat("0.00").format(AMapUtils.calculateLineDistance(currentLatLng,
                        new LatLng(potInfoDetials.getData().getLatitude(), potInfoDetials.getData().getLongitude())) / 1000.0F) + "km");
            }

            dataEntity.setLat(potInfoDetials.getData().getLatitude());
            dataEntity.setLng(potInfoDetials.getData().getLongitude());
            dataEntity.setPlPicturePath(potInfoDetials.getData().getPlPicturePath());
            // Berth counts are converted to strings for PotInfo's total and left fields.
            dataEntity.setTotal(String.valueOf(potInfoDetials.getData().getTotalberths()));
            dataEntity.setLeft(String.valueOf(potInfoDetials.getData().getIdleberths()));
            dataEntity.setAddress(potInfoDetials.getData().getAddress());
            dataEntity.setType(potInfoDetials.getData().getType());
            dataEntity.setChargeDetailModels(potInfoDetials.getData().getChargeDetail());
            dataEntity.setSharedList(potInfoDetials.getData().getSharedList());
            dataEntity.setUnRentSize(potInfoDetials.getData().getUnRentSize());
            dataEntity.setSharedSize(potInfoDetials.getData().getSharedSize());
            dataEntity.setPlBusiTimeStart(potInfoDetials.getData().getPlBusiTimeStart());
            dataEntity.setPlBusiTimeEnd(potInfoDetials.getData().getPlBusiTimeEnd());
            view.showPotDetail(dataEntity);
        } else {
            view.showMessage(potInfoDetials.getMessage());
        }
    }

    private void handleDetailError(Throwable e) throws Throwable {
        view.hideLoading();
        e.getMessage();
    }
}

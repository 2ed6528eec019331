/*
 * Sends a free-parking-space query when the device comes within one of two distance bands of a
 * target location, and hands a successful result to the view. checkDistanceAndNotify measures the
 * straight-line distance and uses two flags so that queryFreeParkingSpace fires at most once per
 * band. A reply is ignored once detachView has cleared the view.
 */
package app.presenter;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.sysavex.huangshi.bean.FreeParkingSpace;
import com.sysavex.huangshi.bean.Location;

import app.view.FreeSpaceView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class FreeParkingPresenter {

    public ApiClient api;
    public FreeSpaceView view;
    /**
     * Each flag is set to false after its band's query is sent; nothing in this class sets either
     * flag back to true.
     */
    public boolean farAlertPending = true;
    public boolean nearAlertPending = true;

    public Context context;

    public FreeParkingPresenter(ApiClient api, Context context) {
        this.context = context;
        this.api = api;
    }

    public void attachView(BaseView view) {
        this.view = (FreeSpaceView) view;
    }

    // Queries free spaces once at about 1 km and once at about 500 m from the target
    public void checkDistanceAndNotify(String parkName, String parkCode, Location areas, Double lat, Double longgit) {
        LatLng latLng1= new LatLng(areas.getLat(),areas.getLng());
        LatLng latLng2= new LatLng(lat,longgit);
        // Distance in metres between the target and the given position. Readings between the two
        // bands, or outside both, send nothing.
        float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
        if (distance <= 1100 && distance >= 900) {
            if (farAlertPending) {
                // Passes the target's longitude before its latitude, and the distance in
                // kilometres: 1000 m is sent as "1.0".
                queryFreeParkingSpace(parkName, parkCode, String.valueOf(areas.getLng()), String.valueOf(areas.getLat()), String.valueOf(distance / 1000));
                farAlertPending = false;
            }
        } else if (distance <= 550 && distance >= 450) {
            if (nearAlertPending) {
                // Same query for the 450–550 m band; 500 m is sent as "0.5".
                queryFreeParkingSpace(parkName, parkCode, String.valueOf(areas.getLng()), String.valueOf(areas.getLat()), String.valueOf(distance / 1000));
                nearAlertPending = false;
            }
        }
    }

    /**
     * After this, a pending response is ignored.
     */
    public void detachView() {
        view = null;
    }

    public void queryFreeParkingSpace( String parkName, String parkCode, String longitude, String latigute, String distince) {
        String token = UserUtils.getToken(context);
        // Runs before the callbacks' view check, so the view must be attached when this is called.
        view.showLoading();
        api.queryFreeParkingSpace(context, token, parkName, parkCode, longitude, latigute, distince)
                .observeOn(RxSchedulers.mainThread())
                .subscribe((FreeParkingSpace freeParkingSpace) -> {
                    if (view == null) {
                        return;
                    }
                    view.hideLoading();
                    new StringBuilder().append("code: ").append(freeParkingSpace.getCode());
                    if ("0".equals(freeParkingSpace.getCode())) {
                       new StringBuilder().append("title: ").append(freeParkingSpace.getData().getMsgTitle());
                       new StringBuilder().append("content: ").append(freeParkingSpace.getData().getMsgContent());
                       new StringBuilder().append("parkName: ").append(freeParkingSpace.getData().getParkName());
                       new StringBuilder().append("parkCode: ").append(freeParkingSpace.getData().getParkCode());
                        // Only code "0" reaches the view; other codes just hide the loading state.
                        view.locationMessage(freeParkingSpace.getData());
                    }
                }, throwable -> {
                    if (view == null) {
                        return;
                    }
                    view.hideLoading();
                    throwable.getMessage();
                });
    }
}

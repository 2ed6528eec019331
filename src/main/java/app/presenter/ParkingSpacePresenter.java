/*
 * Finds free parking spaces near a position and loads nearby parking lots for a
 * FreeParkingInfoView. It also turns a lot into a PotInfo with a distance formatted for display.
 * Both loads call the API and handle results on the main thread; loadFreeSpace also logs the whole
 * reply as JSON through AppLog. Only loadFreeSpace's loading call checks for a null view, while
 * loadParkInfo and every callback use view directly, so attachView should come before both loads.
 */
package app.presenter;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.sysavex.huangshi.bean.FreeParkingSpace;
import com.sysavex.huangshi.bean.ParkInfoResponse;
import com.sysavex.huangshi.bean.PotInfo;

import app.view.FreeParkingInfoView;

import app.log.AppLog;

import app.util.UserUtils;

import java.text.DecimalFormat;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import app.base.BaseView;

import api.ApiClient;

public class ParkingSpacePresenter {
    public ApiClient api;
    public Context context;
    public FreeParkingInfoView view;

    public ParkingSpacePresenter(ApiClient api,Context context) {

        this.api=api;
        this.context=context;

    }
    /**
     * 加载空车位信息
     * @param lng
     * @param lat
     */
    public void loadFreeSpace(String lng,String lat,String symbol,String orderNum,String carNo){

        String token=UserUtils.getToken(context);
        // Only this call checks for a null view; the callbacks below use view directly.
        if (view!=null)
        view.showLoading();

        api.queryFreeParkingSpace(context,token,lng,lat,symbol,orderNum,carNo)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<FreeParkingSpace>() {
                    @Override
                    public void accept(FreeParkingSpace s) throws Throwable {

                        // Loading is hidden before the code check, so any reply clears it.
                        view.hideLoading();
                        // Serialises the full reply with a new Gson instance on the main thread,
                        // before any branching.
                        AppLog.log(new Gson().toJson(s));
                        new StringBuilder().append("code: ").append(s.getCode());
                        // Only code "0" calls locationMessage; every other code returns without
                        // telling the view.
                        if("0".equals(s.getCode())){
                            new StringBuilder().append("title: ").append(s.getData().getMsgTitle());
                            new StringBuilder().append("content: ").append(s.getData().getMsgContent());
                            new StringBuilder().append("parkName: ").append(s.getData().getParkName());
                            new StringBuilder().append("parkCode: ").append(s.getData().getParkCode());
                            view.locationMessage(s.getData());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {

                        // Errors only hide loading; no message is shown.
                        view.hideLoading();
                        e.getMessage();

                    }
                });

    }

    /**
     * 加载停车场信息
     * @param latitude
     * @param longitude
     */
    public void loadParkInfo(String latitude,String longitude){

        view.showLoading();

        // The city is sent as an empty string; otherwise the flow matches
        // ParkInfoPresenter.loadParkInfo.
        api.queryNearbyParkingLots(context,latitude,longitude,"")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<ParkInfoResponse>() {
                    @Override
                    public void accept(ParkInfoResponse s) throws Throwable {

                        view.hideLoading();

                        if("0".equals(s.getCode())){

                            view.showParkInfo(s.getData());

                        }else{
                            // A failure code is shown through showParkingError with the server
                            // message.
                            view.showParkingError(s.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {

                        view.showParkingError("加载失败");

                        view.hideLoading();

                        view.showParkingError("网络繁忙，请稍后再试");
                        e.getMessage();
                    }
                });


    }

    public void attachView(BaseView view) {
        this.view=(FreeParkingInfoView)view;
    }

    public void detachView() {

    }


    /**
     * 将停车场信息对象转换成提交给详情页面的对象，并处理距离等字段
     * @param dataBean 停车场对象
     * @param lat 自己的纬度
     * @param lng 自己的经度
     * @return PotInfo 停车场提交对象
     */
    public PotInfo buildPotInfo(ParkInfoResponse.DataBean dataBean,double lat, double lng) {

        LatLng locationLatlng = new LatLng(lat, lng);

        // The coordinate strings are parsed here; malformed or null values throw out of this
        // method.
        LatLng parkLatLng = new LatLng(
                Double.valueOf(dataBean.getLatitude()),
                Double.valueOf(dataBean.getLongitude()));

        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        DecimalFormat decimalFormat1 = new DecimalFormat("0.00");

        PotInfo pot = new PotInfo();

        pot.setAddress(dataBean.getAddress());

        // The AMap straight-line distance in metres is formatted to one decimal, e.g. 1520.04
        // gives "1520.0".
        pot.setDistance(decimalFormat.format(AMapUtils.calculateLineDistance(locationLatlng, parkLatLng)));

        // Picks the unit: 640.5 m gives "640.5m", and 1520.04 m divided by 1000 gives "1.52km"
        // with two decimals.
        if(AMapUtils.calculateLineDistance(locationLatlng, parkLatLng)/1000 < 1){
            pot.setDistanceMsg(decimalFormat.format(AMapUtils.calculateLineDistance(locationLatlng, parkLatLng)) + "m");
        }else{
            pot.setDistanceMsg(decimalFormat1.format(AMapUtils.calculateLineDistance(locationLatlng, parkLatLng)/1000) + "km");
        }

        pot.setLat(Double.valueOf(dataBean.getLatitude()));
        pot.setLeft(String.valueOf(dataBean.getIdleberths()));
        pot.setLng(Double.valueOf(dataBean.getLongitude()));
        pot.setPotName(dataBean.getName());
        pot.setPotCode(dataBean.getPklNo());

        pot.setSharedList(dataBean.getSharedList());
        pot.setUnRentSize(dataBean.getUnRentSize());
        pot.setSharedSize(dataBean.getSharedSize());
        // Total and idle berth counts are turned into text with String.valueOf.
        pot.setTotal(String.valueOf(dataBean.getTotalberths()));
        pot.setType(dataBean.getType());

        pot.setPlPicturePath(dataBean.getPlPicturePath());
        pot.setPlBusiTimeStart(dataBean.getPlBusiTimeStart());
        pot.setPlBusiTimeEnd(dataBean.getPlBusiTimeEnd());
        pot.setChargeDetailModels(dataBean.getChargeDetail());

        return pot;
    }


}

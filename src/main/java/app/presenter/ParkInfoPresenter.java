/*
 * Fetches parking lots near a position and city and hands them to a ParkInfoView. It also turns
 * one lot into a PotInfo with a distance from the user's position, formatted for display.
 * loadParkInfo needs attachView first: it shows loading, then on the main thread hides it and
 * shows either the data or the server message. buildPotInfo does not touch the view and can be
 * called without one.
 */
package app.presenter;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.sysavex.huangshi.bean.ParkInfoResponse;
import com.sysavex.huangshi.bean.PotInfo;

import app.view.ParkInfoView;

import java.text.DecimalFormat;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import app.base.BaseView;

import api.ApiClient;

public class ParkInfoPresenter{
    public ApiClient api;
    public ParkInfoView view;
    public Context context;

    public ParkInfoPresenter(ApiClient api,Context context){
        this.api=api;
        this.context=context;
    }

    /**
     * 加载停车场信息
     * @param city
     * @param latitude
     * @param longitude
     */
    public void loadParkInfo(String latitude,String longitude,String city){


        view.showLoading();

        // No token is sent; the coordinates and city are passed as strings.
        api.queryNearbyParkingLots(context,latitude,longitude,city)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<ParkInfoResponse>() {
                    @Override
                    public void accept(ParkInfoResponse s) throws Throwable {

                        view.hideLoading();

                        if("0".equals(s.getCode())){

                            view.showParkInfo(s.getData());

                        }else{
                            // Codes other than "0" go to showParkingError instead of a general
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
        this.view=(ParkInfoView)view;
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

        // The lot's coordinates arrive as strings. Double.valueOf throws NumberFormatException on
        // malformed text and NullPointerException on null, and either one reaches the caller.
        LatLng parkLatLng = new LatLng(
                Double.valueOf(dataBean.getLatitude()),
                Double.valueOf(dataBean.getLongitude()));

        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        DecimalFormat decimalFormat1 = new DecimalFormat("0.00");

        PotInfo pot = new PotInfo();

        pot.setAddress(dataBean.getAddress());

        // The straight-line distance from AMapUtils is in metres and formatted to one decimal,
        // e.g. 856.27 becomes "856.3".
        pot.setDistance(decimalFormat.format(AMapUtils.calculateLineDistance(locationLatlng, parkLatLng)));

        // Below 1 km the message stays in metres with one decimal (856.27 gives "856.3m").
        // Otherwise it is in kilometres with two decimals (2345.6 gives "2.35km"). The distance is
        // recomputed for each use.
        if(AMapUtils.calculateLineDistance(locationLatlng, parkLatLng)/1000 < 1){
            pot.setDistanceMsg(decimalFormat.format(AMapUtils.calculateLineDistance(locationLatlng, parkLatLng)) + "m");
        }else{
            pot.setDistanceMsg(decimalFormat1.format(AMapUtils.calculateLineDistance(locationLatlng, parkLatLng)/1000) + "km");
        }

        pot.setLat(Double.valueOf(dataBean.getLatitude()));
        // The idle berth count is stored as text, like the total further down.
        pot.setLeft(String.valueOf(dataBean.getIdleberths()));
        pot.setLng(Double.valueOf(dataBean.getLongitude()));
        pot.setPotName(dataBean.getName());
        pot.setPotCode(dataBean.getPklNo());
        pot.setSharedList(dataBean.getSharedList());
        pot.setUnRentSize(dataBean.getUnRentSize());

        pot.setSharedSize(dataBean.getSharedSize());
        pot.setTotal(String.valueOf(dataBean.getTotalberths()));
        pot.setType(dataBean.getType());

        pot.setPlPicturePath(dataBean.getPlPicturePath());
        pot.setPlBusiTimeStart(dataBean.getPlBusiTimeStart());
        pot.setPlBusiTimeEnd(dataBean.getPlBusiTimeEnd());
        pot.setChargeDetailModels(dataBean.getChargeDetail());


        return pot;
    }
}

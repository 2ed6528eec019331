/*
 * Wraps AMap's repeating location updates for a LocationView. initLocationClient creates
 * locationClient, so it must run before startLocation, stopLocation or detachView, which all call
 * that client. It sets high-accuracy mode with addresses and Wi-Fi scanning, refuses mock
 * locations, and registers this presenter as the listener. Each fix arrives in onLocationChanged,
 * which either copies the address fields and coordinates into a Location bean for the view or
 * reports a fixed error message. detachView clears the view and destroys the client.
 */
package app.presenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sysavex.huangshi.bean.Location;

import app.view.LocationView;

import app.base.BaseView;

/**
 * 定位
 */

public class LocationPresenter implements AMapLocationListener {

    public Context context;
    public AMapLocationClient locationClient;

    public LocationView view;

    public LocationPresenter(Context context) {
        this.context = context;
    }

    public void startLocation() {
        locationClient.startLocation();
    }

    public void attachView(BaseView baseView) {
        view = (LocationView) baseView;
    }

    public void detachView() {
        view = null;
        // The client is destroyed here and is not recreated. Before locating again,
        // initLocationClient has to build a new one.
        locationClient.onDestroy();
    }


    public void initLocationClient() {

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // Repeating mode keeps fixes coming until stopLocation. The interval below spaces them 60
        // * 1000 ms apart, which is one fix per minute.
        option.setOnceLocation(false);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        option.setInterval(60*1000);

        if (option.isOnceLocationLatest()) {
            option.setOnceLocationLatest(true);
        }

        locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
    }

    public void stopLocation() {
        locationClient.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a successful fix. A null location, or any nonzero code, goes to
        // locationError with a fixed message.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            StringBuilder sb = new StringBuilder();
            sb.append("定位城市: "); sb.append(amapLocation.getCity());
            sb.append("城市区号: "); sb.append(amapLocation.getCityCode());
            sb.append("　　省份: "); sb.append(amapLocation.getProvince());
            sb.append("　　地址: "); sb.append(amapLocation.getAddress());

            // The bean receives only address, city, province, latitude and longitude. The city
            // code is not copied.
            Location userLocation = new Location();
            userLocation.setAddress(amapLocation.getAddress());
            userLocation.setCity(amapLocation.getCity());
            userLocation.setLat(amapLocation.getLatitude());
            userLocation.setLng(amapLocation.getLongitude());
            userLocation.setProvince(amapLocation.getProvince());

            view.onLocationChange(userLocation);

        } else {
            view.locationError("定位异常，请稍后再试");
        }
    }
}

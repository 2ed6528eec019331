/*
 * Gets a single current-position fix and builds map overlay options for a MapCircleView. The
 * constructor creates the client and makes it one-shot, so startLocation can be called right after
 * construction. Each callback checks network connectivity first. It then turns a successful fix
 * into a Location bean for the view, or reports one of two fixed error messages.
 * drawLocationMarker works on its own: from a given LatLng it builds a marker with the
 * current-location icon and a green-outlined circle, and passes both to the view. detachView nulls
 * the view and stops the client.
 */
package app.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.Location;

import app.view.MapCircleView;

import app.base.BaseView;

import compat.ContextColors;

/**
 * 地图上标记当前位置
 */

public class MarkerLocationPresenter implements AMapLocationListener {

    public MapCircleView view;
    public Context context;
    public AMapLocationClient locationClient;

    public MarkerLocationPresenter(Context context) {
        this.context = context;

        locationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // In one-shot mode the client delivers a single result per startLocation call, so each new
        // fix needs another startLocation.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
    }

    public void startLocation() {
        locationClient.startLocation();
    }

    public void attachView(BaseView baseView) {
        view = (MapCircleView) baseView;
    }


    public void detachView() {
        view = null;
        // This calls stopLocation, not onDestroy, so the same client can start again after a later
        // attachView.
        locationClient.stopLocation();
    }

    public void drawLocationMarker(LatLng location) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(location);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.currentlocation));

        CircleOptions circleOptions = new CircleOptions();
        // The radius is in metres, so the circle spans 150 m around the point. A fill colour of 0
        // is fully transparent ARGB, so only the 3-pixel green outline is drawn.
        circleOptions.center(location).radius(150).strokeColor(ContextColors.getColor(context, R.color.green)).fillColor(0).strokeWidth(3);

        view.showLocationMarker(markerOptions, circleOptions);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The network check comes before the fix result. With no active or available network, the
        // view gets the network message even if the fix itself succeeded.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            StringBuilder sb = new StringBuilder();
            sb.append("errorCode: "); sb.append(amapLocation.getErrorCode());
            sb.append("定位城市: "); sb.append(amapLocation.getCity());
            sb.append("城市区号: "); sb.append(amapLocation.getCityCode());
            sb.append("　　省份: "); sb.append(amapLocation.getProvince());
            // Error code 0 is a successful fix. It produces the same five-field Location bean that
            // LocationPresenter builds.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                StringBuilder sb2 = new StringBuilder();
                sb2.append("定位城市: ");
                sb2.append(amapLocation.getCity());
                sb2.append("城市区号: ");
                sb2.append(amapLocation.getCityCode());
                sb2.append("　　省份: ");
                sb2.append(amapLocation.getProvince());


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
        } else {
            view.locationError("请检查你的网络");
        }
    }
}

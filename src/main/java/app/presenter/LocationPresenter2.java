/*
 * Gets a single device location fix through the AMap location client and reports it to a
 * MapLocationView, and builds the marker and circle used to draw a position on the map. The client
 * is set to locate once, and onLocationChanged unregisters the listener after it handles a fix, so
 * startLocation registers it again before every start. The callback uses the view without a check,
 * so a view must be attached while a fix is pending; detachView drops the view and stops the
 * client.
 */
package app.presenter;

import android.content.Context;
import android.graphics.Color;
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

import app.base.BaseView;
import app.view.MapLocationView;

import androidx.core.content.ContextCompat;

public class LocationPresenter2 implements AMapLocationListener {

    public AMapLocationClient locationClient;
    public MapLocationView view;
    public Context context;

    public LocationPresenter2(Context applicationContext) {
        this.context = applicationContext;
        locationClient = new AMapLocationClient(context);
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        // One-shot mode: each startLocation call yields one result rather than a stream of
        // updates.
        clientOption.setOnceLocation(true);
        locationClient.setLocationOption(clientOption);
        locationClient.setLocationListener(this);
    }

    public void startLocation() {
        // Re-registering is needed because onLocationChanged sets the listener to null once it has
        // handled a fix.
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    public void attachView(BaseView view) {
        this.view = (MapLocationView) view;
    }

    public void detachView() {
        this.view = null;
        locationClient.stopLocation();
    }

    /**
     * 显示当前定位的位置
     */
    public void showCurrentLocation(LatLng lat) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(lat);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.currentlocation));

        CircleOptions circleOptions = new CircleOptions();
        // Draws a ring of radius 150 around the point with a green outline and a transparent fill,
        // so only the border shows.
        circleOptions.center(lat)
                .radius(150.0)
                .strokeColor(ContextCompat.getColor(context, R.color.green))
                .fillColor(Color.TRANSPARENT)
                .strokeWidth(3);
        view.showLocationMarker(markerOptions, circleOptions);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        // The network is checked before the fix itself: with no active or available network this
        // returns early and does not clear the listener.
        if (mNetworkInfo == null || !mNetworkInfo.isAvailable()) {
            view.locationError("网络繁忙，请稍后再试");
            return;
        }

        //errCode等于0代表定位成功，其他的为定位失败
        new StringBuilder().append("errorCode: ").append(aMapLocation.getErrorCode());
        new StringBuilder().append("定位城市: ").append(aMapLocation.getCity());
        new StringBuilder().append("城市区号: ").append(aMapLocation.getCityCode());
        new StringBuilder().append("　　省份: ").append(aMapLocation.getProvince());
        // Error code 0 means success; the address, city, province and coordinates are copied into
        // the app's Location bean.
        if (aMapLocation.getErrorCode() == 0) {
            new StringBuilder().append("定位城市: ").append(aMapLocation.getCity());
            new StringBuilder().append("城市区号: ").append(aMapLocation.getCityCode());
            new StringBuilder().append("　　省份: ").append(aMapLocation.getProvince());

            Location location = new Location();
            location.setAddress(aMapLocation.getAddress());
            location.setCity(aMapLocation.getCity());
            location.setLat(aMapLocation.getLatitude());
            location.setLng(aMapLocation.getLongitude());
            location.setProvince(aMapLocation.getProvince());
            view.onLocationChange(location);
        } else {
            view.locationError("定位异常，请稍后再试");
        }
        // Runs after both the success and the failure branch, but not after the early network
        // return above.
        locationClient.setLocationListener(null);
    }
}

/*
 * Takes one high-accuracy AMap location fix on request and hands it to the attached view as a
 * Location, or shows an error message if the fix fails. requestLocation builds a one-shot client
 * the first time, with this presenter as its listener. onLocationChanged stops and destroys that
 * client before reporting, so every request builds a fresh one. attachView must be called with a
 * WebServiceView before a fix arrives, or the fix is dropped.
 */
package presenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sysavex.huangshi.bean.Location;

import contract.WebServiceView;

import app.base.BaseView;

/**
 * Finds the user's position when the H5 service page asks to navigate somewhere: each
 * requestLocation takes one fix and hands it to the view as the start of the route.
 */
public class WebServicePresenter implements AMapLocationListener {

    public Context context;
    public WebServiceView view;
    public AMapLocationClient locationClient;

    public WebServicePresenter(Context context) {
        this.context = context;
    }

    public void attachView(BaseView view) {
        // The cast throws ClassCastException if the view passed in is not a WebServiceView.
        this.view = (WebServiceView) view;
    }

    public void requestLocation() {
        if (locationClient == null) {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setMockEnable(false);
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        // When the client was just torn down by onLocationChanged, the block above has already
        // rebuilt it, so this line never runs on null.
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Nulling the client here is what makes the next requestLocation rebuild it, because a
        // destroyed client is not reused.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (view == null) {
            return;
        }
        // Error code 0 is AMap's success code. Anything else, or a null location, gets the generic
        // message instead.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            Location location = new Location();
            location.setLat(amapLocation.getLatitude());
            location.setLng(amapLocation.getLongitude());
            location.setRadius(amapLocation.getAccuracy());
            view.onLocationReceived(location);
        } else {
            view.showMessage("定位异常，请稍后再试");
        }
    }
}

package presenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sysavex.huangshi.bean.Location;

import app.view.LocationView;

import app.base.BaseView;

/**
 * Finds the user's position for the charging-station map: each requestLocation takes one fix and
 * reports it, with its accuracy as the radius, to the view.
 */
public class QueryPresenter implements AMapLocationListener {

    public Context context;
    public LocationView view;
    public AMapLocationClient locationClient;

    public QueryPresenter(Context context) {
        this.context = context;
    }

    public void attachView(BaseView view) {
        this.view = (LocationView) view;
    }

    /**
     * Stops positioning and drops the view, so a late fix reaches no closed screen.
     */
    public void detachView() {
        if (locationClient != null) {
            // The client is released and set to null, so a later requestLocation builds a new one.
            locationClient.onDestroy();
            locationClient = null;
        }
        view = null;
    }

    /**
     * Takes one high-accuracy fix with its address.
     */
    public void requestLocation() {
        // The client is built once and reused; later calls only start it again.
        if (locationClient == null) {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            // Each start yields a single fix and callback, not a stream of updates.
            option.setOnceLocation(true);
            // Mocked positions are refused, so only a real fix is reported.
            option.setMockEnable(false);
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix arriving after detachView is dropped.
        if (view == null) {
            return;
        }
        // Error code 0 is a valid fix. Any other code, or no fix at all, shows the same error
        // text.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            Location location = new Location();
            location.setLat(amapLocation.getLatitude());
            location.setLng(amapLocation.getLongitude());
            // The accuracy, in metres, is used as the radius.
            location.setRadius(amapLocation.getAccuracy());
            location.setAddress(amapLocation.getAddress());
            location.setCity(amapLocation.getCity());
            location.setProvince(amapLocation.getProvince());
            view.onLocationChange(location);
        } else {
            view.locationError("定位异常，请稍后再试");
        }
    }
}

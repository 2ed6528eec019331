/*
 * Extends BaseView with callbacks for a Location update, a location error, and a pair of AMap
 * MarkerOptions and CircleOptions.
 */
package app.view;

import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.MarkerOptions;
import com.sysavex.huangshi.bean.Location;

import app.base.BaseView;

public interface MapLocationView extends BaseView {

    void locationError(String error);

    void onLocationChange(Location location);

    void showLocationMarker(MarkerOptions markerOptions, CircleOptions circleOptions);
}

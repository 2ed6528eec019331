/*
 * Extends BaseView with location update and error callbacks, plus showLocationMarker, which hands
 * the view a prepared AMap MarkerOptions and CircleOptions pair.
 */
package app.view;

import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.MarkerOptions;
import com.sysavex.huangshi.bean.Location;

import app.base.BaseView;

public interface MapCircleView extends BaseView {

    void locationError(String error);

    void onLocationChange(Location location);

    void showLocationMarker(MarkerOptions markerSelfOptions, CircleOptions circleOptions);
}

/*
 * Extends BaseView with callbacks for a Location update or a location error string.
 */
package app.view;

import com.sysavex.huangshi.bean.Location;

import app.base.BaseView;

public interface LocationView extends BaseView {

    void locationError(String error);

    void onLocationChange(Location location);
}

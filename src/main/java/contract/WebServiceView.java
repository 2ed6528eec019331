package contract;

import com.sysavex.huangshi.bean.Location;

import app.base.BaseView;

/**
 * Callbacks of the H5 service page for the user's position, which starts its navigation.
 */
public interface WebServiceView extends BaseView {

    /**
     * Receives the position the presenter found; the page starts navigation from it.
     */
    void onLocationReceived(Location location);

    void showMessage(String message);
}

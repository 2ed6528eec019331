package views;

import com.sysavex.huangshi.bean.CDZInfoResponse;

import java.util.ArrayList;

import app.base.BaseView;

/**
 * Callbacks of the charging-station map for the stations around a point.
 */
public interface StationsView extends BaseView {

    /**
     * The stations found, nearest first; an empty list when there are none.
     */
    void onStationsLoaded(ArrayList<CDZInfoResponse.DataBean> data);

    /**
     * The stations could not be loaded; message says why.
     */
    void onStationsError(String message);
}

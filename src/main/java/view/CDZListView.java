package view;

import com.sysavex.huangshi.bean.CDZInfoResponse;

import java.util.ArrayList;

import app.base.BaseView;

/**
 * Callbacks of the charging-station list.
 */
public interface CDZListView extends BaseView {

    /**
     * Paired with hideLoading around a search.
     */
    void showLoading();

    void hideLoading();

    /**
     * The stations found; an empty list when none matches.
     */
    void showStationList(ArrayList<CDZInfoResponse.DataBean> stationList);

    void showMessage(String msg);
}

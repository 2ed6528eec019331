package app.view;

import com.sysavex.huangshi.bean.QueryChargingStationRateRelListBean;

import java.util.ArrayList;

import app.base.BaseView;

/**
 * Callbacks of a station's rate list.
 */
public interface ChargeListView extends BaseView {

    void showLoading();

    void hideLoading();

    /**
     * The rates of the station; an empty list when it has none.
     */
    void showRateList(ArrayList<QueryChargingStationRateRelListBean.DataBean> dataBeanList);

    /**
     * The request ended without a list to show; the pull-to-refresh stops.
     */
    void onRefreshDone();
}

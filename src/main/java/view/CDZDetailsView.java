package view;

import com.sysavex.huangshi.bean.QueryChargingStationEqpListBean;

import java.util.ArrayList;

import app.base.BaseView;

/**
 * Callbacks of a station's paged equipment list.
 */
public interface CDZDetailsView extends BaseView {

    /**
     * One page of equipment and the number of pages there are.
     */
    void showDataList(ArrayList<QueryChargingStationEqpListBean.DataBean.DataListBean> list, int totalPage);

    /**
     * A failed request, with the message to show.
     */
    void showError(String message);

    /**
     * The request ended; the pull-to-refresh stops.
     */
    void onRefreshDone();

    /**
     * The login has expired: the page closes.
     */
    void finishPage();
}

/*
 * Extends BaseView with callbacks that carry two kinds of data, activities as
 * QueryActivityByOrgIdRespnse entries and cars as CarQueryResponse entries, plus messages and
 * lifecycle signals.
 */
package app.view;

import com.sysavex.huangshi.bean.CarQueryResponse;
import com.sysavex.huangshi.bean.QueryActivityByOrgIdRespnse;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseView;

public interface ActivityQueryView extends BaseView {

    void onComplete();

    void onFinish();

    void showMessage(String message);

    void onClear();

    void showActivities(ArrayList<QueryActivityByOrgIdRespnse.DataBean> activityList);

    void showCarQuery(List<CarQueryResponse.DataBean> list);

    /**
     * A single boolean both enables and disables refresh.
     */
    void setRefreshEnabled(boolean enabled);

    void onCarsUpdated();
}

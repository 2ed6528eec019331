package app.view;

import com.sysavex.huangshi.bean.QueryActivityByOrgIdRespnse;

import java.util.ArrayList;

import app.base.BaseView;

/**
 * Callbacks for the list of activities (promotions).
 */
public interface ActivityView extends BaseView {

    void showActivities(ArrayList<QueryActivityByOrgIdRespnse.DataBean> activities);

    void showMessage(String message);
}

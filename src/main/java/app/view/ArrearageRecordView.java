/*
 * Extends BaseView with callbacks that render ParkingRecordResponse records tagged by an int type,
 * show an arrearage status bean and warnings, and signal empty, complete or finish.
 */
package app.view;

import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.bean.QueryArrearageStaBean;

import java.util.List;

import app.base.BaseView;

public interface ArrearageRecordView extends BaseView {

    void onComplete();

    void showArrearageRecords(List<ParkingRecordResponse.DataEntity> data, int type);

    void onEmpty();

    void showWarning(String error);

    void onFinish();

    void showArrearageStatus(QueryArrearageStaBean.DataBean bean);
}

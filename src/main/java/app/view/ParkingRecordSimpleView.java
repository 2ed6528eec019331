/*
 * Extends BaseView with callbacks that render ParkingRecordResponse records and signal complete,
 * finish, empty or a warning.
 */
package app.view;

import com.sysavex.huangshi.bean.ParkingRecordResponse;

import java.util.List;

import app.base.BaseView;

public interface ParkingRecordSimpleView extends BaseView {

    void onComplete();

    void onFinish();

    void showRecords(List<ParkingRecordResponse.DataEntity> data);

    void onEmpty();

    void showWarning(String error);
}

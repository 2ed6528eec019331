/*
 * Extends BaseView with callbacks that render ParkingRecordResponse records and signal request
 * start, empty, complete, finish or a warning.
 */
package app.view;

import com.sysavex.huangshi.bean.ParkingRecordResponse;

import java.util.List;

import app.base.BaseView;

public interface ParkingRecordListView extends BaseView {

    void onRequestStart();

    void onEmpty();

    void showRecords(List<ParkingRecordResponse.DataEntity> data);

    void onComplete();

    void showWarning(String error);

    void onFinish();
}

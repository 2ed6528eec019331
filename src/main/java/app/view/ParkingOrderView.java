/*
 * Extends BaseView with callbacks for paged ParkingRecordResponse records, each page arriving with
 * its current page number, plus a separate count and request-start, load, complete, finish, empty
 * and warning signals.
 */
package app.view;

import com.sysavex.huangshi.bean.ParkingRecordResponse;

import java.util.List;

import app.base.BaseView;

public interface ParkingOrderView extends BaseView {

    void onRequestStart();

    void loadData();

    void onComplete();

    void onFinish();

    void onEmpty();

    void showRecordPage(List<ParkingRecordResponse.DataEntity> records, int currentPage);

    void showCount(int size);

    void showWarning(String error);
}

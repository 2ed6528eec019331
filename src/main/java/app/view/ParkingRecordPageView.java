/*
 * Extends BaseView with callbacks that render one page of ParkingRecordResponse records with its
 * page number, plus warnings and empty, complete or finish signals.
 */
package app.view;

import com.sysavex.huangshi.bean.ParkingRecordResponse;

import java.util.List;

import app.base.BaseView;

public interface ParkingRecordPageView extends BaseView {

    void onComplete();

    void showWarning(String error);

    void showRecordPage(List<ParkingRecordResponse.DataEntity> data, int currentPage);

    void onEmpty();

    void onFinish();
}

package com.sysavex.huangshi.ui.view;

import com.sysavex.huangshi.bean.ParkingRecordResponse;

import java.util.List;

import app.base.BaseView;

/**
 * Callbacks of a paged parking-record list (FrgParkRecordOne / FrgParkRecordTwo).
 */
public interface ParkRecordView extends BaseView {

    /**
     * While a view is attached, every showLoading is followed by hideLoading, whether the request
     * succeeds or fails.
     */
    void showLoading();

    void hideLoading();

    /**
     * One page of records; an empty list means the page had none.
     */
    void showRecords(List<ParkingRecordResponse.DataEntity> records);

    /**
     * The request ended, whatever its answer, so a pull-to-refresh can stop.
     */
    void onRefreshFinished();

    /**
     * Shows server messages and the fixed busy-network text.
     */
    void showMessage(String message);

    /**
     * The login expired: the list closes.
     */
    void closePage();
}

/*
 * Extends BaseView with callbacks that toggle loading, render ParkInfoResponse entries or a
 * parking error, and pass a FreeParkingSpace bean through locationMessage.
 */
package app.view;

import com.sysavex.huangshi.bean.FreeParkingSpace;
import com.sysavex.huangshi.bean.ParkInfoResponse;

import java.util.List;

import app.base.BaseView;

public interface FreeParkingInfoView extends BaseView {

    void showLoading();

    void hideLoading();

    void showParkInfo(List<ParkInfoResponse.DataBean> beans);

    void showParkingError(String error);

    void locationMessage(FreeParkingSpace.DataBean data);
}

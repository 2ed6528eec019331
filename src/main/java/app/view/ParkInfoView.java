/*
 * Extends BaseView with loading toggles and callbacks that render ParkInfoResponse entries or a
 * parking error string.
 */
package app.view;

import com.sysavex.huangshi.bean.ParkInfoResponse;

import java.util.List;

import app.base.BaseView;

public interface ParkInfoView extends BaseView {

    void showLoading();

    void hideLoading();

    void showParkInfo(List<ParkInfoResponse.DataBean> beans);

    void showParkingError(String error);
}

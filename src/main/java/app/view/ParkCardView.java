/*
 * Extends BaseView with callbacks that render a ParkCardByParkCardTResponse bean and report
 * binding success or a binding error.
 */
package app.view;

import com.sysavex.huangshi.bean.ParkCardByParkCardTResponse;

import app.base.BaseView;

public interface ParkCardView extends BaseView {

    void showParkCard(ParkCardByParkCardTResponse.DataBean bean);

    void onBindSuccess();

    void showBindError(String error);
}

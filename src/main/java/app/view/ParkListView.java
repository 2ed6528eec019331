/*
 * Extends BaseView with messages and two callbacks that take the same ParkListForVipCardBean bean
 * type, one plain and one for detail.
 */
package app.view;

import com.sysavex.huangshi.bean.ParkListForVipCardBean;

import app.base.BaseView;

public interface ParkListView extends BaseView {

    void showVipPark(ParkListForVipCardBean.DataBean bean);

    void showMessage(String message);

    void showVipParkDetail(ParkListForVipCardBean.DataBean bean);
}

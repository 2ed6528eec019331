/*
 * Extends BaseView with a single callback that receives one Pot.CarportArrayBean.
 */
package app.view;

import com.sysavex.huangshi.bean.Pot;

import app.base.BaseView;

public interface CarportView extends BaseView {

    void showCarport(Pot.CarportArrayBean data);
}

/*
 * Extends BaseView with callbacks that render a filtered CarQueryResponse list and
 * ParkingRecordResponse records, report messages, and signal complete, finish or clear.
 */
package app.view;

import com.sysavex.huangshi.bean.CarQueryResponse;
import com.sysavex.huangshi.bean.ParkingRecordResponse;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseView;

public interface CarQueryView extends BaseView {

    void onComplete();

    void onFinish();

    void showMessage(String message);

    void onClear();

    void showCarList(ArrayList<CarQueryResponse.DataBean> filterList);

    /**
     * The upper-bounded wildcard accepts a list typed to any subclass of
     * ParkingRecordResponse.DataEntity.
     */
    void showRecords(List<? extends ParkingRecordResponse.DataEntity> list);
}

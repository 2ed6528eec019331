package app.view;

import com.sysavex.huangshi.bean.BillQueryResponse;
import com.sysavex.huangshi.bean.CarFee;
import com.sysavex.huangshi.bean.DoOrderQueryResponse;

import org.json.JSONException;

import app.base.BaseView;

/**
 * Extends BaseView with callbacks for a parking fee and its payment: the fee bill and the fee
 * detail each pair a CarFee data bean with a BillQueryResponse entry, and queryOrder starts an
 * order check whose result reaches showOrderQuery and showPayResult. Separate no-argument signals
 * cover success, cancel, empty, clear, refresh and finish.
 */
public interface CarFeeView extends BaseView {

    void showMessage(String message);

    void showFeeBill(CarFee.QYERYPARKCARFEERESPONSEBean.DataBean data, BillQueryResponse.DataEntity data1);

    /**
     * Callers must catch or declare JSONException, which this signature lets implementations
     * throw.
     */
    void queryOrder(String orderNo, String payMoney, String orderType) throws JSONException;

    void showOrderQuery(DoOrderQueryResponse.DataEntity data);

    void onPaySuccess();

    void onComplete();

    void onCancel();

    void onEmpty();

    void onClear();

    void onRefresh();

    void onFinish();

    void onPayFinished();

    void showFeeDetail(CarFee.QYERYPARKCARFEERESPONSEBean.DataBean data, BillQueryResponse.DataEntity data1);

    void showPayResult(String orderNo, String result);
}

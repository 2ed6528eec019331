/*
 * Extends BaseView with callbacks for a balance charge and its payment check: showBalanceCharge
 * gets the charge result, queryOrder starts an order lookup, and showOrderQuery and showPayResult
 * report its outcome.
 */
package app.view;

import com.sysavex.huangshi.bean.BalanceChargeResponse;
import com.sysavex.huangshi.bean.DoOrderQueryResponse;

import org.json.JSONException;

import app.base.BaseView;

public interface BalanceChargeView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showBalanceCharge(BalanceChargeResponse.DataBean bean);

    /**
     * Callers must catch or declare JSONException, which this signature lets implementations
     * throw.
     */
    void queryOrder(String orderNo, String payMoney, String orderType) throws JSONException;

    void showOrderQuery(DoOrderQueryResponse.DataEntity data);

    void onComplete();

    void showPayResult(String orderNo, String result);
}

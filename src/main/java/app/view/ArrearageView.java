/*
 * Extends BaseView with callbacks for arrearage status and a payment round trip: queryOrder
 * receives an order number, an amount and an order type, showOrderQuery gets the
 * DoOrderQueryResponse result, and showPayResult gets the trade state.
 */
package app.view;

import com.sysavex.huangshi.bean.DoOrderQueryResponse;
import com.sysavex.huangshi.bean.QueryArrearageStaBean;

import app.base.BaseView;

public interface ArrearageView extends BaseView {

    void onRefresh();

    void onComplete();

    void showMessage(String message);

    void showCode(String code);

    void onEmpty();

    void showArrearageStatus(QueryArrearageStaBean.DataBean bean);

    void queryOrder(String orderNo, String payMoney, String orderType);

    void showOrderQuery(DoOrderQueryResponse.DataEntity data);

    void onClear();

    void onFinish();

    void showPayResult(String orderNo, String tradeState);
}

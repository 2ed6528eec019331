/*
 * Extends BaseView with callbacks for VipCardInfoByPlNoBean card entries and a payment check:
 * queryOrder takes an order number, an amount and a pay type, and showOrderQuery receives the
 * DoOrderQueryResponse result.
 */
package app.view;

import com.sysavex.huangshi.bean.DoOrderQueryResponse;
import com.sysavex.huangshi.bean.VipCardInfoByPlNoBean;

import java.util.List;

import org.json.JSONException;

import app.base.BaseView;

public interface VipCardView extends BaseView {

    void showMessage(String message);

    void showVipCards(List<VipCardInfoByPlNoBean.DataBean.VipCardListBean> data);

    void onClear();

    void onPaySuccess();

    void showCode(String code);

    /**
     * Callers must catch or declare JSONException, which this signature lets implementations
     * throw.
     */
    void queryOrder(String orderNo, String payMoney, String payType) throws JSONException;

    void onRefresh();

    void onComplete();

    void onFinish();

    void showOrderQuery(DoOrderQueryResponse.DataEntity data);
}

/*
 * Extends BaseView with loading toggles, messages, and a callback that renders a
 * TradeIntegral4CouponResponseBean result.
 */
package app.view;

import com.sysavex.huangshi.bean.TradeIntegral4CouponResponseBean;

import app.base.BaseView;

public interface IntegralCouponView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showCouponResult(TradeIntegral4CouponResponseBean.DataBean bean);
}

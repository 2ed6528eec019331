/*
 * Extends BaseView with loading toggles, a message callback, and one callback that renders a
 * GetCouponByScoreDetailResponseBean detail.
 */
package app.view;

import com.sysavex.huangshi.bean.GetCouponByScoreDetailResponseBean;

import app.base.BaseView;

public interface CouponScoreView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showCouponDetail(GetCouponByScoreDetailResponseBean.DataBean bean);
}

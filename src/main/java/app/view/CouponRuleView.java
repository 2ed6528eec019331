/*
 * Extends BaseView with callbacks that toggle loading, report messages, signal completion and
 * render QueryCouponRuleListResponseBean rules passed as an ArrayList.
 */
package app.view;

import com.sysavex.huangshi.bean.QueryCouponRuleListResponseBean;

import java.util.ArrayList;

import app.base.BaseView;

public interface CouponRuleView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void onComplete();

    void showCouponRules(ArrayList<QueryCouponRuleListResponseBean.DataBean> ruleList);
}

/*
 * Loads coupon rules for the attached CouponRuleView. queryCouponRules shows loading and sends the
 * request; every outcome hides loading on the main thread before showing the rules, showing a
 * message, or calling onComplete. attachView must run first, and the view must be a CouponRuleView
 * or the cast fails.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.QueryCouponRuleListResponseBean;

import api.ApiClient;

import app.base.BaseView;
import app.view.CouponRuleView;

import app.util.UserUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class CouponPresenter {
    public CouponRuleView view;
    public ApiClient api;
    public Context context;

    public CouponPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void detach() {

    }

    public void attachView(BaseView view) {
        this.view = (CouponRuleView) view;
    }

    /**
     * jobNo is sent as its decimal string, so 42 becomes "42", alongside the fixed value "21".
     * Both the stored token and the accessToken argument are sent with the request.
     */
    public void queryCouponRules(int jobNo, String accessToken) {
        view.showLoading();
        String token = UserUtils.getToken(context);
        api.queryCouponRules(context, token, "" + jobNo, "21", accessToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCouponRulesResponse, this::handleCouponRulesError);
    }

    private void handleCouponRulesError(Throwable throwable) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }

    /**
     * Codes "-10000" and "-10001" call onComplete without showing the server message.
     */
    private void handleCouponRulesResponse(QueryCouponRuleListResponseBean response) throws Throwable {
        view.hideLoading();
        if ("0".equals(response.getCode())) {
            view.showCouponRules(response.getData());
        } else if ("-10000".equals(response.getCode())||"-10001".equals(response.getCode())) {
            view.onComplete();
        } else {
            view.showMessage(response.getMessage());
        }
    }
}

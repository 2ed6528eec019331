package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.QueryCouponRuleListResponseBean;

import api.ApiClient;

import app.base.BaseView;
import app.util.UserUtils;
import app.view.CouponRuleView;

import schedulers.RxSchedulers;

/**
 * 积分兑换优惠券 catalogue (couponRule/queryCouponRuleList): the coupons the user can buy with
 * points. attachView must run before loadCouponRules.
 */
public class CertificateInfoListPresenter {

    public ApiClient api;
    public Context context;
    public CouponRuleView view;

    public CertificateInfoListPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(BaseView view) {
        // The cast throws ClassCastException for any view that is not a CouponRuleView.
        this.view = (CouponRuleView) view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * cardType picks the kind of coupon ("1" from the catalogue screen). queryCouponRules sends
     * only cardType, so the whole catalogue comes back whatever the page.
     */
    public void loadCouponRules(int page, String cardType) {
        // The view must be attached. A call after detachView throws NullPointerException here.
        view.showLoading();
        String token = UserUtils.getToken(context);
        api.queryCouponRules(context, token, String.valueOf(page), "21", cardType)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleCouponRules, this::handleError);
    }

    private void handleCouponRules(QueryCouponRuleListResponseBean response) throws Throwable {
        // The reply can arrive after detachView. It is dropped then, and the loading state is not
        // touched.
        if (view == null) {
            return;
        }
        view.hideLoading();
        if ("0".equals(response.getCode())) {
            view.showCouponRules(response.getData());
        } else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
            UserUtils.clearLogin(context);
            view.onComplete();
        } else {
            // For any other code, the server's own message is shown.
            view.showMessage(response.getMessage());
        }
    }

    private void handleError(Throwable throwable) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        // Every failure in the chain, network or parsing, shows this same message.
        view.showMessage("网络繁忙，请稍后再试");
    }
}

/*
 * Exchanges integral points for a coupon and shows the result on an attached IntegralCouponView.
 * The customer id is read from the cache under KEY_custId when the call is made. The same cache is
 * cleared when the response carries code -10000 or -10001. Loading is shown before the request and
 * hidden first in both handlers.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.TradeIntegral4CouponResponseBean;

import app.view.IntegralCouponView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import app.data.AppDataStore;

import api.ApiClient;

public class CouponExchangePresenter {
    public Context context;
    public ApiClient api;
    public AppDataStore cache;
    public IntegralCouponView view;

    public CouponExchangePresenter(Context context, ApiClient api, AppDataStore cache){
        this.context=context;
        this.api=api;
        this.cache=cache;
    }

    public void attachView(BaseView view){
        this.view= (IntegralCouponView) view;
    }

    public void exchangeCoupon(String pointTradeNoNo, String couponId){
        view.showLoading();
        // The KEY_custId value is cast to String, so a non-String value throws ClassCastException
        // before the request is built.
        api.exchangeIntegralForCoupon(context, UserUtils.getToken(context),pointTradeNoNo,couponId,(String) cache.getAll().get("KEY_custId"))
                .observeOn(RxSchedulers.mainThread())
                .subscribe(MBrespons -> onExchangeResult(MBrespons),this::onExchangeError);
    }

    private void onExchangeResult(TradeIntegral4CouponResponseBean getAcctNoSecretResponse) throws Throwable {
        view.hideLoading();
        if("0".equals(getAcctNoSecretResponse.getCode())){
            view.showCouponResult(getAcctNoSecretResponse.getData());
        }else if("-10000".equals(getAcctNoSecretResponse.getCode())||"-10001".equals(getAcctNoSecretResponse.getCode())){
            // On these two codes the cache is wiped and the view gets no message, only the hidden
            // loading indicator.
            cache.clear();
        }else{
            view.showMessage(getAcctNoSecretResponse.getMessage());
        }
    }

    private void onExchangeError(Throwable throwable) throws Throwable {
        view.hideLoading();
        throwable.getMessage();
        view.showMessage("网络繁忙，请稍后再试");
    }
}

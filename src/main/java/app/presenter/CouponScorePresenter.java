/*
 * Loads the detail of one coupon by id and shows it on an attached CouponScoreView. Loading is
 * shown, getCouponByScoreDetail is called with the stored token, and both handlers hide loading
 * before branching. Code "0" passes the data object to the view, -10000 or -10001 clear the cache,
 * and any other code shows the server message.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.GetCouponByScoreDetailResponseBean;

import app.view.CouponScoreView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import app.data.AppDataStore;

import api.ApiClient;

public class CouponScorePresenter {
    public Context context;
    public AppDataStore cache;
    public ApiClient api;
    public CouponScoreView view;

    public CouponScorePresenter(Context context, ApiClient api,AppDataStore cache){
        this.context=context;
        this.api=api;
        this.cache=cache;
    }

    public void attachView(BaseView view){
        this.view= (CouponScoreView) view;
    }

    public void loadCouponDetail(String couponId){
        view.showLoading();
        api.getCouponByScoreDetail(context,UserUtils.getToken(context),couponId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(MBrespons -> onDetailResult(MBrespons),this::onDetailError);
    }

    private void onDetailResult(GetCouponByScoreDetailResponseBean getAcctNoSecretResponse) throws Throwable {
        view.hideLoading();
        if("0".equals(getAcctNoSecretResponse.getCode())){
            view.showCouponDetail(getAcctNoSecretResponse.getData());
        }else if("-10000".equals(getAcctNoSecretResponse.getCode())||"-10001".equals(getAcctNoSecretResponse.getCode())){
            // No view callback runs here, so the screen only sees loading hidden.
            cache.clear();
        }else{
            view.showMessage(getAcctNoSecretResponse.getMessage());
        }
    }
    /**
     * A failed request hides loading and then shows a fixed busy-network message.
     */
    private void onDetailError(Throwable throwable) throws Throwable {
        view.hideLoading();
        throwable.getMessage();
        view.showMessage("网络繁忙，请稍后再试");
    }

}

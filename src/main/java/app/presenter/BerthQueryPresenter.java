/*
 * Loads one page of berths for a region and passes the list, with total, free and occupied counts,
 * to an attached BerthListView. queryBerths shows loading and sends the page number as a string
 * plus a fixed "21" argument. Both handlers hide loading before anything else. The subscription is
 * not stored anywhere in this class, and detachView leaves the view reference in place.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.QueryBerthByBerthForPageBean;

import app.view.BerthListView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class BerthQueryPresenter {

    public ApiClient api;
    public Context context;
    public BerthListView view;

    public BerthQueryPresenter(ApiClient api, Context context){
        this.api=api;
        this.context=context;
    }

    public void attachView(BaseView view){
        this.view= (BerthListView) view;
    }

    public void detachView(){

    }

    /**
     * pageNum becomes a string by concatenation, so 3 is sent as "3".
     */
    public void queryBerths(int pageNum, String regionId){
        view.showLoading();
        api.queryBerthByPage(context,UserUtils.getToken(context),pageNum+"","21",regionId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(MBrespons -> onBerthResult(MBrespons),this::onBerthError);
    }

    private void onBerthResult(QueryBerthByBerthForPageBean response) throws Throwable {
        view.hideLoading();
        if ("0".equals(response.getCode())){
            // All four values are read from the same data object, so a code 0 response with null
            // data throws here.
            view.showBerthList(response.getData().getBerthList(),response.getData().getAllBerthNum(),response.getData().getFreeBerthNum(),response.getData().getOccupyBerthNum());
        }else if ("-10000".equals(response.getCode())||"-10001".equals(response.getCode())){
            view.onComplete();
        }else {
            view.showMessage(response.getMessage());
        }
    }

    private void onBerthError(Throwable throwable) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }
}

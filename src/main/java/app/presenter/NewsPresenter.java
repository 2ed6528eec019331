/*
 * Loads one page of app news for an AppNewsView. It passes the caller's page number as a string
 * together with a fixed "20", and delivers the entries and the page count on the main thread.
 * Loading is shown before the request and hidden on both result and error; detachView does
 * nothing, so view stays set.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.AppNewsForPageResponse;

import app.view.AppNewsView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class NewsPresenter {
    public Context context;
    public ApiClient api;
    public AppNewsView view;

    public NewsPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(BaseView baseView) {
        this.view = (AppNewsView) baseView;
    }

    public void detachView() {
    }

    public void loadNewsPage(int currentPage) {
        view.showLoading();
        api.queryAppNewsPage(context, UserUtils.getToken(context), currentPage + "", "20")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleNewsResult, this::handleNewsError);
    }

    private void handleNewsResult(AppNewsForPageResponse response) throws Throwable {
        view.hideLoading();
        if ("0".equals(response.getCode())) {
            // Both arguments come from getData(), so a "0" response must carry a data object.
            view.showNewsPage(response.getData().getDataList(), response.getData().getPages());
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void handleNewsError(Throwable e) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }
}

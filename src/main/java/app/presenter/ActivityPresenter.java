/*
 * Fetches activities of type "1" for the current token and hands the data to an ActivityView on
 * the main thread. No loading indicator is used, and detachView does nothing, so view stays set
 * after detach. Only code "0", compared case-insensitively, reaches showActivities; every other
 * code shows the server message, and a failure shows a fixed message.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.QueryActivityByOrgIdRespnse;

import app.view.ActivityView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class ActivityPresenter {

    public Context context;
    public ApiClient api;
    public ActivityView view;

    public ActivityPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(BaseView baseView) {
        this.view = (ActivityView) baseView;
    }

    public void detachView() {
    }

    public void queryActivities() {
        api.queryActivityByType(context, UserUtils.getToken(context), "1")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleActivityResult, this::handleActivityError);
    }

    private void handleActivityResult(QueryActivityByOrgIdRespnse queryActivityByOrgIdRespnse) throws Throwable {
        if ("0".equalsIgnoreCase(queryActivityByOrgIdRespnse.getCode())) {
            view.showActivities(queryActivityByOrgIdRespnse.getData());
        } else {
            view.showMessage(queryActivityByOrgIdRespnse.getMessage());
        }
    }

    private void handleActivityError(Throwable e) throws Throwable {
        view.showMessage("网络繁忙，请稍后再试");
    }
}

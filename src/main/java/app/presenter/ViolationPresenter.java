/*
 * Fetches violation records through ApiService with a map of parameters built by the caller, then
 * parses the raw JSON string with Gson into a ViolatactionBean. detachView nulls view, and both
 * handlers return early when it is null, so late replies are ignored. An error_code of 0 sends
 * getResult() to showViolations, and any other code shows a fixed failure text.
 */
package app.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.sysavex.huangshi.bean.ViolatactionBean;

import app.view.ViolationView;

import java.util.Map;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiService;

public class ViolationPresenter {

    public ApiService api;
    public ViolationView view;

    public ViolationPresenter(ApiService api, Context context) {
        this.api = api;
    }

    public void attachView(BaseView baseView) {
        this.view = (ViolationView) baseView;
    }

    public void detachView() {
        this.view = null;
    }

    public void queryViolations(Map<String, String> p) {
        view.showProgress();
        api.fetchViolations(p)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleViolationResult, this::handleViolationError);
    }

    private void handleViolationResult(String json) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideProgress();
        // Parsing happens after observeOn, so it runs on the main thread.
        ViolatactionBean result = new Gson().fromJson(json, ViolatactionBean.class);
        if (result.getError_code() == 0) {
            view.showViolations(result.getResult());
        } else {
            view.showMessage("查询失败");
        }
    }

    private void handleViolationError(Throwable e) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.showMessage("网络繁忙，请稍后再试");
    }

}

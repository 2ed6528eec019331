/*
 * Sends the token, the phone stored by UserUtils, and the old and new passwords to changePassword,
 * then reports back to a ReloadView on the main thread. clearData runs before the request, and
 * onFinish runs on both result and error. Code "0" calls showEmpty, other codes show the server
 * message, and a failure shows a fixed message.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.NormalResponse;

import app.view.ReloadView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class RequestPresenter {
    public Context context;
    public ApiClient api;
    public ReloadView view;

    public RequestPresenter(ApiClient api, Context context) {
        this.context = context;
        this.api = api;
    }

    public void attachView(BaseView baseView) {
        this.view = (ReloadView) baseView;
    }

    public void detachView() {
    }

    public void submitRequest(String oldPassword, String newPassword) {
        // Runs before the network call is made, ahead of either handler.
        view.clearData();
        api.changePassword(context, UserUtils.getToken(context),
                UserUtils.getPhone(context), oldPassword, newPassword)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleResponse, this::handleError);
    }

    private void handleResponse(NormalResponse response) throws Throwable {
         view.onFinish();
            if ("0".equals(response.getCode())) {
                view.showEmpty();
            } else {
                view.showMessage(response.getMessage());
            }
    }

    private void handleError(Throwable throwable) throws Throwable {
        view.onFinish();
        view.showMessage("网络繁忙，请稍后再试");
    }

}

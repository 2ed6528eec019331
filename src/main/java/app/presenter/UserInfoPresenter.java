/*
 * Fetches the current user's profile and keeps a local copy in AppDataStore. On success
 * loadUserInfo saves the data to the store and then shows it. -10000 or -10001 clears the store
 * and asks the view to refresh. Other codes show the server message. submitData clears the store
 * and signals logout whatever the outcome. Subscriptions go into a CompositeDisposable, which
 * detachView clears before it nulls the view.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.UserInfoNowResponse;

import app.view.UserInfoView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import app.data.AppDataStore;

import api.ApiClient;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * 用户信息
 */

public class UserInfoPresenter {

    public Context context;

    public UserInfoView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ApiClient apiService;
    /**
     * The store is written when the profile loads successfully. It is cleared on the two negative
     * codes, by dismissLoading, and after submitData.
     */
    public AppDataStore callback;

    public UserInfoPresenter(Context context, ApiClient apiClient, AppDataStore callback) {
        this.context = context;
        this.apiService = apiClient;
        this.callback = callback;
    }

    public void attachView(BaseView baseView) {

        view = (UserInfoView) baseView;
    }

    public void detachView() {
        disposables.clear();
        // Clearing happens first, so a cancelled request never reaches handlers that use view
        // without a null check.
        this.view = null;
    }

    public void loadUserInfo() {
        String token = UserUtils.getToken(context);

        disposables.add(apiService.getUserInfo(context, token).observeOn(RxSchedulers.mainThread())
                .subscribe(
                        userInfoNowResponse -> onUserInfoResponse(userInfoNowResponse),
                        throwable -> onUserInfoError(throwable)
                ));
    }

    private void onUserInfoResponse(UserInfoNowResponse userInfoNowResponse) throws Throwable {
        if ("0".equals(userInfoNowResponse.getCode())) {
            // The data is saved before showUserInfo, so the store already holds it when the view
            // reads it.
            callback.saveUserInfo(userInfoNowResponse.getData());
            view.showUserInfo(userInfoNowResponse.getData());
        } else if ("-10000".equals(userInfoNowResponse.getCode()) || "-10001".equals(userInfoNowResponse.getCode())) {
            // The stored data is cleared before the view is asked to refresh.
            callback.clear();
            view.onRefresh();
        } else {
            view.showMessage(userInfoNowResponse.getMessage());
        }
    }

    private void onUserInfoError(Throwable throwable) throws Throwable {
        throwable.getMessage();
        view.showMessage("网络繁忙，请稍后再试");
    }

    public void dismissLoading() {
        // Only the stored user data is cleared; the view is not touched.
        callback.clear();
    }

    /**
     * onClear runs before the request. Both outcomes end by clearing the stored data and calling
     * onLoggedOut.
     */
    public void submitData() {
        view.onClear();
        String token = UserUtils.getToken(context);
        disposables.add(apiService.queryMessageSetting(context, token).observeOn(RxSchedulers.mainThread())
                .subscribe(
                        normalResponse -> onSubmitResponse(normalResponse),
                        throwable -> onSubmitError(throwable)
                ));
    }

    private void onSubmitResponse(NormalResponse normalResponse) throws Throwable {
        // The response code is not checked, so every code, including a failure code, takes this
        // path.
        view.onFinish();
        callback.clear();
        view.onLoggedOut();
    }

    private void onSubmitError(Throwable throwable) throws Throwable {
        // Unlike the success path, this path does not call onFinish.
        callback.clear();
        view.onLoggedOut();
    }
}

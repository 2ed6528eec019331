/*
 * Handles login-related requests: loading user info, checking a phone, sending a verification
 * code, resetting a password and logging in with password plus code. Each request calls
 * showLoading on LoginView2 and issues one ApiClient call observed on the main thread. Each
 * handler starts with hideLoading and then branches on the response code, where "0" is success and
 * other codes show the server message. A successful login stores the token with the phone in
 * AppDataStore and caches the response. A successful user-info load stores the profile and posts a
 * setAlias event on the default EventBus. attachView must come first, because every method touches
 * the view unguarded.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.EventBean;
import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.QuickLoginResponse;
import com.sysavex.huangshi.bean.UserInfoNowResponse;

import org.greenrobot.eventbus.EventBus;

import app.view.LoginView2;

import app.util.UserUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.base.BaseView;

import app.data.AppDataStore;

import api.ApiClient;

public class LoginPresenter {
    public LoginView2 loginView;
    public ApiClient apiService;
    public Context context;
    /**
     * Written on successful login (token and phone) and on successful user-info loads (profile).
     */
    public AppDataStore sessionStore;

    // 结果缓存
    public QuickLoginResponse loginResponse;    // 登录结果

    public LoginPresenter(ApiClient apiService, Context context, AppDataStore store) {
        this.context = context;
        this.apiService = apiService;
        this.sessionStore = store;
    }

    // 构造结束

    public void attachView(BaseView view) {
        // Attaching a BaseView that is not a LoginView2 throws ClassCastException here.
        loginView = (LoginView2) view;
    }

    public void detachView() {
    }

    // 请求

    public void loadUserInfo() {
        loginView.showLoading();
        String token = UserUtils.getToken(context);
        // Results are observed on the scheduler from AndroidSchedulers.mainThread() so handlers can touch the view; the
        // view is called there without a null check.
        apiService.getUserInfo(context, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleUserInfo, this::handleUserInfoError);
    }

    public void checkPhone(String phone) {
        loginView.showLoading();
        // No token is passed to this call, unlike the token-bearing requests in this class.
        apiService.checkPhoneRegistered(context, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleBindResult, this::handleBindError);
    }

    public void updatePhone(String phone) {
        loginView.showLoading();
        String token = UserUtils.getToken(context);
        // The request issued is sendVerifyCode for the given phone with the stored token;
        // handleUpdateResult interprets its codes.
        apiService.sendVerifyCode(context, token, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleUpdateResult, this::handleUpdateError);
    }

    public void changePassword(String phone, String newPassword, String verifyCode) {
        loginView.showLoading();
        apiService.resetPassword(context, phone, newPassword, verifyCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleChangeResult, this::handleChangeError);
    }

    public void quickLogin(String phone, String password, String verifyCode) {
        loginView.showLoading();
        apiService.loginByPasswordAndVerifyCode(context, phone, password, verifyCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> handleQuickLogin(phone, s), this::handleLoginError);
    }

    // 处理

    private void handleUserInfo(UserInfoNowResponse response) throws Throwable {
        loginView.hideLoading();
        if ("0".equals(response.getCode())) {
            // The profile is saved before the setAlias event is posted. setRememberState(true)
            // marks this path, while quick login passes false.
            sessionStore.saveUserInfo(response.getData());
            loginView.setRememberState(true);
            EventBus.getDefault().post(new EventBean("setAlias"));
        } else {
            loginView.showMessage(response.getMessage());
        }
    }

    private void handleUserInfoError(Throwable throwable) throws Throwable {
        loginView.hideLoading();
        String error = throwable.getMessage();
        loginView.showMessage("网络繁忙，请稍后再试");
    }

    private void handleBindResult(NormalResponse s) throws Throwable {
        loginView.hideLoading();
        String code = s.getCode();
        // Only code "0" counts as success; anything else, including a null code, shows the server
        // message.
        if ("0".equals(code)) {
            loginView.onBindSuccess();
        } else {
            loginView.showMessage(s.getMessage());
        }
    }

    private void handleBindError(Throwable throwable) throws Throwable {
        loginView.hideLoading();
        loginView.showMessage("网络繁忙，请稍后再试");
        String error = throwable.getMessage();
    }

    private void handleUpdateResult(NormalResponse s) throws Throwable {
        loginView.hideLoading();
        String code = s.getCode();
        if ("0".equals(code)) {
            loginView.onUpdateSuccess();
        } else if ("-100015".equals(code)) {
            loginView.showVerifyNeeded(s.getMessage());
        } else {
            loginView.showMessage(s.getMessage());
        }
    }

    private void handleUpdateError(Throwable throwable) throws Throwable {
        loginView.hideLoading();
        String error = throwable.getMessage();
        loginView.showMessage("网络繁忙，请稍后再试");
    }

    private void handleChangeResult(NormalResponse s) throws Throwable {
        loginView.hideLoading();
        String code = s.getCode();
        if ("0".equals(code)) {
            loginView.onChangeSuccess();
        } else {
            loginView.showMessage(s.getMessage());
        }
    }

    private void handleChangeError(Throwable throwable) throws Throwable {
        loginView.hideLoading();
        loginView.showMessage("网络繁忙，请稍后再试");
        String error = throwable.getMessage();
    }

    private void handleQuickLogin(String phone, QuickLoginResponse response) throws Throwable {
        loginView.hideLoading();
        String code = response.getCode();
        if ("0".equals(code)) {
            loginResponse = response;
            // getData() is dereferenced only on code 0; the token and the phone used to log in are
            // saved together.
            sessionStore.saveToken(response.getData().getToken(), phone);
            // Passes false here, against true after a user-info load, and does so before the view
            // receives the cached response.
            loginView.setRememberState(false);
            loginView.showQuickLogin(loginResponse);
        } else {
            loginView.showMessage(response.getMessage());
        }
    }

    private void handleLoginError(Throwable throwable) throws Throwable {
        loginView.hideLoading();
        // Every login failure shows the same fixed busy-network text; the throwable's details are
        // not shown.
        loginView.showMessage("网络繁忙，请稍后再试");
    }

}

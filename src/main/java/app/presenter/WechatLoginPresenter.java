/*
 * Runs login through WeChat. requestWechatAccess exchanges an authorization code for an access
 * response and passes the openid to view.onSuccess. loginWithWechat logs in with an openid and
 * phone, and loadUserInfo fetches the profile. Every handler returns early when the view is null,
 * so responses that arrive after detachView are dropped. On login success the token is saved with
 * an empty phone, the response is cached and a setAlias event is posted; code -10008 instead hands
 * the openid and phone back to the view.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.EventBean;
import com.sysavex.huangshi.bean.QuickLoginResponse;
import com.sysavex.huangshi.bean.UserInfoNowResponse;
import com.sysavex.huangshi.bean.WXAccess;

import org.greenrobot.eventbus.EventBus;

import app.view.LoginView;

import app.util.UserUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.base.BaseView;

import app.config.AppConfig;

import app.data.AppDataStore;

import api.ApiClient;
import api.WxAccessClient;

public class WechatLoginPresenter {
    public LoginView view;
    public WxAccessClient wechatApi;    // 微信
    public ApiClient apiService;
    public Context context;
    public AppDataStore sessionStore;

    // 结果缓存
    public QuickLoginResponse loginResponse;    // 登录结果

    /**
     * Only the first AppDataStore, store, is kept as sessionStore.
     */
    public WechatLoginPresenter(ApiClient client, Context con, AppDataStore store, WxAccessClient api, AppDataStore preferHelper) {
        this.wechatApi = api;
        this.apiService = client;
        this.context = con;
        this.sessionStore = store;
    }

    // 构造结束

    public void attachView(BaseView view) {
        this.view = (LoginView) view;
    }

    public void detachView() {
        this.view = null;
    }

    // 请求

    public void requestWechatAccess(String wxCode) {
        // 获取信息
        String appId = "YOUR_WECHAT_APP_ID";
        String appSecret = AppConfig.secret;
        // authorization_code is the standard OAuth grant for exchanging a one-time code for a
        // token.
        String grantType = "authorization_code";
        // 请求
        wechatApi.getAccessToken(appId, appSecret, wxCode, grantType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleWechatAccess, this::handleWechatError);
    }

    public void loginWithWechat(String openId, String phone) {
        view.showLoading();

        // The currently stored token is sent along with the openid and phone.
        String token = UserUtils.getToken(context);
        apiService.loginByOpenId(context, token, openId, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> handleLoginResponse(openId, phone, s), throwable -> handleLoginFailure(throwable));
    }

    public void loadUserInfo() {
        view.showLoading();
        String token = UserUtils.getToken(context);
        apiService.getUserInfo(context, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> handleUserInfoResponse(s), throwable -> handleUserInfoFailure(throwable));
    }

    // 处理

    private void handleWechatAccess(WXAccess access) throws Throwable {
        // Drops the result when the view has been detached.
        if (view == null) {
            return;
        }
        String openId = access.getOpenid();
        // Both a null and an empty openid count as authorization failure.
        if (openId != null && !"".equals(openId)) {
            view.onSuccess(openId);
        } else {
            // getAccessToken失败
            view.showLoginError("授权失败，请重试!");
        }
    }

    private void handleWechatError(Throwable error) throws Throwable {
        if (view == null) {
            return;
        }
        String message = "授权失败，请重试!" + error.toString();
        // The view receives only the fixed text, without the error's details.
        view.showLoginError("授权失败，请重试!");
    }

    private void handleLoginResponse(String openId, String phone, QuickLoginResponse response) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        String code = response.getCode();
        if ("0".equals(code)) {
            loginResponse = response;
            // The phone is saved as an empty string here, whereas password login stores the phone
            // it used.
            sessionStore.saveToken(response.getData().getToken(), "");
            EventBus.getDefault().post(new EventBean("setAlias"));
            // onReset runs before showQuickLogin receives the cached response.
            view.onReset();
            view.showQuickLogin(loginResponse);
        } else if ("-10008".equals(code)) {
            // -10008 shows no error; the openid and phone go back to the view through showAccount.
            view.showAccount(openId, phone);
        } else {
            view.showLoginError(response.getMessage());
        }
    }

    private void handleLoginFailure(Throwable throwable) throws Throwable {
        if (view == null) {
            return;
        }
        // Login failures only hide loading and show no message, unlike user-info failures.
        view.hideLoading();
        String error = throwable.getMessage();
    }

    private void handleUserInfoResponse(UserInfoNowResponse response) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        String code = response.getCode();
        if ("0".equals(code)) {
            sessionStore.saveUserInfo(response.getData());
            // true marks a completed profile load, as in LoginPresenter.
            view.setRememberState(true);
        } else {
            view.showLoginError(response.getMessage());
        }
    }

    private void handleUserInfoFailure(Throwable throwable) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        String error = throwable.getMessage();
        view.showLoginError("网络繁忙，请稍后再试");
    }

}

/*
 * Handles phone-based quick login, the SMS code request that comes before it, and loading the
 * current user's profile. Each call goes through ApiClient and is observed on the main thread;
 * results are written to AppDataStore and reported to the attached QuickLoginView. Subscriptions
 * are not kept, so detachView only nulls the view and each handler returns early when it finds no
 * view.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.EventBean;
import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.QuickLoginResponse;
import com.sysavex.huangshi.bean.UserInfoNowResponse;

import api.ApiClient;

import app.base.BaseView;

import app.view.QuickLoginView;

import app.data.AppDataStore;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import app.util.UserUtils;

public class LoginPresenter3 {
    public QuickLoginView view;

    //数据仓库模型
    public AppDataStore cache;

    public Context context;

    //接口接口模型
    public ApiClient api;

    //最近一次登陆的结果
    public QuickLoginResponse lastLogin;

    public LoginPresenter3(ApiClient api, Context context, AppDataStore cache) {
        this.api = api;
        this.context = context;
        this.cache = cache;
    }

    public void quickLogin(String loginName, String phoneNumber, String userName, String smsCode) {
        api.bindOpenIdWithPhone(context, "", loginName, phoneNumber, userName, smsCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleQuickLogin, LoginPresenter3::ignoreLoginError);
    }

    private void handleQuickLogin(QuickLoginResponse response) throws Throwable {
        // Because of this early return, a login response that arrives after detach neither saves
        // the token nor posts the alias event.
        if (view == null) {
            return;
        }
        if ("0".equals(response.getCode())) {
            lastLogin = response;
            // The token is stored before the setAlias event is posted and before the view hears of
            // the result.
            cache.saveToken(response.getData().getToken(), "");
            EventBus.getDefault().post(new EventBean("setAlias"));
            view.onLogout();
            view.showLoginResult(lastLogin);
        } else
            view.showLoginError(response.getMessage());
    }

    /**
     * Login and code-request errors are swallowed, so the view gets no callback when the network
     * call fails.
     */
    public static void ignoreLoginError(Throwable e) throws Throwable {

    }

    public void requestSmsCode(String loginName) {
        api.checkPhoneRegistered(context, loginName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleNormalResult, LoginPresenter3::ignoreCodeError);
    }

    private void handleNormalResult(NormalResponse response) throws Throwable {
        if (view == null) {
            return;
        }
        if ("0".equals(response.getCode())) {
            view.onSmsSent();
        } else
            view.showLoginError(response.getMessage());
    }

    public static void ignoreCodeError(Throwable e) throws Throwable {

    }

    public void loadUserInfo() {
        // Unlike the handlers, this uses view directly, so it needs an attached view.
        view.onClear();

        String token = UserUtils.getToken(context);
        api.getUserInfo(context, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleUserInfo, this::handleUserInfoError);
    }

    private void handleUserInfo(UserInfoNowResponse response) throws Throwable {
        if (view == null) {
            return;
        }
        view.onFinish();
        if ("0".equals(response.getCode())) {
            cache.saveUserInfo(response.getData());
            view.setRememberState(true);
        } else
            view.showMessage(response.getMessage());
    }

    private void handleUserInfoError(Throwable e) throws Throwable {
        if (view == null) {
            return;
        }
        view.onFinish();
        e.getMessage();
        view.showMessage("网络繁忙，请稍后再试");
    }

    public void attachView(BaseView view) {
        this.view = (QuickLoginView) view;
    }

    public void detachView() {
        this.view = null;
    }
}

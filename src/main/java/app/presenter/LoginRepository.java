/*
 * Runs the SMS-code and code-login requests for a login screen and reports each outcome to the
 * attached view on the main thread. A caller builds it with the API client, context and user
 * store, then calls attachView before any request. sendSmsCode and quickLogin both start with
 * onClear and subscribe to a request. Each reply or error then ends in onFinish3, followed by
 * onRefresh, onEmpty or a message. The view field is the only state the handlers share, and it is
 * read when a reply arrives, not when the request starts.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.QuickLoginResponse;

import api.ApiClient;

import app.base.BaseView;

import app.util.UserUtils;

import app.view.UserActionView;

import schedulers.RxSchedulers;

import app.data.AppDataStore;

/**
 * 用户登录/验证码仓库层
 * 负责：验证码发送、登录验证
 */
public class LoginRepository {

    public ApiClient api;
    public UserActionView view;
    public Context context;
    /**
     * Read only by getPhone, which expects the phone under the key "phone" in the map returned by
     * getData.
     */
    public AppDataStore userStore;

    /**
     * The view is not set here. attachView must be called before sendSmsCode or quickLogin.
     */
    public LoginRepository(ApiClient api, Context context, AppDataStore userStore) {
        this.api = api;
        this.context = context;
        this.userStore = userStore;
    }

    /**
     * Returns at once. The view hears the outcome later, on the main thread, from
     * handleCodeResponse or handleCodeError.
     */
    public void sendSmsCode(String phone) {
        // Called before the request. onFinish3 follows on both the success and the error path.
        view.onClear();

        // 检查手机号是否注册
        api.checkPhoneRegistered(context, phone)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleCodeResponse,
                        this::handleCodeError);
    }

    /**
     * 发送验证码成功处理
     */
    private void handleCodeResponse(NormalResponse baseResponse) throws Throwable {
        view.onFinish3();
        // Code "0" means success. Any other code shows the server's message.
        if ("0".equals(baseResponse.getCode())) {
            view.onRefresh();
        } else {
            view.showMessage(baseResponse.getMessage());
        }
    }

    /**
     * 发送验证码异常处理
     */
    private void handleCodeError(Throwable throwable) throws Throwable {
        view.onFinish3();
        // A fixed message is shown for any error. The throwable's own message is not used.
        view.showMessage("\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }

    /**
     * 获取已保存手机号
     */
    public String getPhone() {
        // Returns null when no phone is stored. A non-String value throws ClassCastException.
        return (String) userStore.getData().get("phone");
    }

    public void attachView(BaseView v) {
        // Throws ClassCastException unless v is a UserActionView.
        view = (UserActionView) v;
    }

    public void detachView() {
        // Requests already in flight are not cancelled, because the subscriptions are not kept.
        // Their handlers read view at the moment they run.
        view = null;
    }

    /**
     * 验证码登录
     */
    public void quickLogin(String code) {
        view.onClear();

        // The token is read at call time, so a token saved just before this call is used.
        String token = UserUtils.getToken(context);
        // The last argument is always "1" here, whatever the code. A reply with code "0" reaches
        // the view as onEmpty.
        api.verifyAndLogin(context, token, code, "1")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleQuickLoginResponse,
                        this::handleQuickLoginError);
    }

    /**
     * 登录成功处理
     */
    private void handleQuickLoginResponse(QuickLoginResponse baseResponse) throws Throwable {
        view.onFinish3();
        // Code "0" calls onEmpty. Any other code shows the server's message.
        if ("0".equals(baseResponse.getCode())) {
            view.onEmpty();
        } else {
            view.showMessage(baseResponse.getMessage());
        }
    }

    /**
     * 登录异常处理
     */
    private void handleQuickLoginError(Throwable throwable) throws Throwable {
        view.onFinish3();
        // Same fixed message as the code request error path.
        view.showMessage("\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }
}

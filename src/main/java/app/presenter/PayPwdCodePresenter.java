package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.QuickLoginResponse;

import api.ApiClient;

import app.base.BaseView;

import app.util.UserUtils;

import app.view.UserActionView;

import schedulers.RxSchedulers;

/**
 * SMS code step of setting or resetting the pay password: sends a code to a phone, then checks
 * the code the user typed. onClear and onFinish3 bracket each request.
 */
public class PayPwdCodePresenter {

    public ApiClient api;
    public Context context;
    public UserActionView view;

    public PayPwdCodePresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(BaseView v) {
        // The cast throws ClassCastException for any view that is not a UserActionView.
        view = (UserActionView) v;
    }

    public void detachView() {
        view = null;
    }

    /**
     * The phone of the logged-in user, or "" when none is known.
     */
    public String getPhone() {
        return UserUtils.getUserPhone(context);
    }

    /**
     * user/sendverificode: "0" means the code is on its way (onRefresh).
     */
    public void sendCode(String phone) {
        // onClear runs before the request, and each reply or error calls onFinish3. The two stay
        // paired unless the view detaches first.
        view.onClear();
        api.checkPhoneRegistered(context, phone)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleCodeResponse, this::handleError);
    }

    private void handleCodeResponse(NormalResponse response) throws Throwable {
        // A reply after detachView is dropped without calling the view.
        if (view == null) {
            return;
        }
        // onFinish3 comes before the outcome, so the request state ends whether or not the code
        // was sent.
        view.onFinish3();
        if ("0".equals(response.getCode())) {
            view.onRefresh();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    /**
     * user/checkverificode with the session token: "0" means the code is right (onEmpty), and the
     * new pay password may be entered.
     */
    public void verifyCode(String code) {
        // The view must be attached. A call after detachView throws NullPointerException here.
        view.onClear();
        String token = UserUtils.getToken(context);
        api.verifyAndLogin(context, token, code, "1")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleVerifyResponse, this::handleError);
    }

    private void handleVerifyResponse(QuickLoginResponse response) throws Throwable {
        if (view == null) {
            return;
        }
        // onFinish3 comes before the outcome, so the request state ends whether the code was right
        // or wrong.
        view.onFinish3();
        if ("0".equals(response.getCode())) {
            view.onEmpty();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void handleError(Throwable throwable) throws Throwable {
        if (view == null) {
            return;
        }
        view.onFinish3();
        // Network and parse failures share this message. The server's text appears only for a
        // reply whose code is not "0".
        view.showMessage("网络繁忙，请稍后再试");
    }
}

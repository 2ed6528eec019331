package app.view;

import com.sysavex.huangshi.bean.QuickLoginResponse;

import app.base.BaseView;

/**
 * Callbacks for registering and for resetting a forgotten login password, answered by
 * LoginPresenter. The presenter reports under the names of the second group, which hand over to
 * the screen's own callbacks of the first.
 */
public interface LoginView2 extends BaseView {

    void showLoading();

    void hideLoading();

    void showError(String error);

    /**
     * The phone has no account, so it cannot reset a password; the screen turns to registering.
     */
    void onPhoneNotRegistered(String message);

    /**
     * One notification per gift granted on registration.
     */
    void showPresentNotifications(QuickLoginResponse response);

    /**
     * The phone may get a code: the screen asks for it to be sent.
     */
    void requestVerifyCode();

    /**
     * The code was sent: the get-code button counts down.
     */
    void startCountDown();

    /**
     * false: registered and logged in, the user info is still to be loaded; true: it is loaded.
     */
    void onLoginFinished(boolean success);

    void onResetSuccess();

    /**
     * The default methods from here on are the names LoginPresenter calls; each one only forwards
     * to a single screen callback.
     */
    default void showMessage(String message) {
        showError(message);
    }

    /**
     * user/sendverificode sent the code.
     */
    default void onBindSuccess() {
        // The code was sent, so the get-code button starts its countdown.
        startCountDown();
    }

    /**
     * user/messCodeBeforeCheck found the phone registered.
     */
    default void onUpdateSuccess() {
        // A password reset needs an existing account, so a registered phone goes on to asking for
        // the code.
        requestVerifyCode();
    }

    default void showVerifyNeeded(String message) {
        onPhoneNotRegistered(message);
    }

    default void onChangeSuccess() {
        onResetSuccess();
    }

    /**
     * The flag tells whether the user info is loaded and goes straight to onLoginFinished.
     */
    default void setRememberState(boolean userInfoLoaded) {
        onLoginFinished(userInfoLoaded);
    }

    /**
     * After registering, one notification is shown for each gift in the response.
     */
    default void showQuickLogin(QuickLoginResponse response) {
        showPresentNotifications(response);
    }
}

package app.view;

import com.sysavex.huangshi.bean.QuickLoginResponse;

import app.base.BaseView;

/**
 * Callbacks for a login by a third-party open id (QQ), answered by QuickLoginPresenter. The
 * presenter reports under the names of the last group, which hand over to the screen's own
 * callbacks: LoginActivity answers through showBindPhone and onThirdLoginSuccess,
 * QuickLoginActivity through goToBindPhone and onAuthFinished.
 */
public interface QuickLoginView2 extends BaseView {

    /**
     * The screen's own text for a failed or refused login; it is not part of the default chains
     * below.
     */
    void showMessage(String message);

    /**
     * The login reply, with the gifts granted on this login.
     */
    void showLogin(QuickLoginResponse data);

    /**
     * The open id is bound to no account yet: the user binds a phone to it.
     */
    default void showBindPhone(String openId, String bindingType) {
        goToBindPhone(openId, bindingType);
    }

    /**
     * Empty by default, so a screen that overrides neither bind callback ignores an unbound open
     * id.
     */
    default void goToBindPhone(String openId, String bindingType) {
    }

    /**
     * The token is stored: the screen loads the user info.
     */
    default void onThirdLoginSuccess() {
        onAuthFinished();
    }

    /**
     * Also empty by default; the presenter's success report ends here unless a screen overrides a
     * step.
     */
    default void onAuthFinished() {
    }

    /**
     * Override one step of this chain only; the defaults only forward, so every name reaches
     * goToBindPhone.
     */
    default void showNeedRegister(String openId, String bindingType) {
        showBindPhone(openId, bindingType);
    }

    default void onLoginComplete() {
        onThirdLoginSuccess();
    }

    default void showLoginResult(QuickLoginResponse data) {
        showLogin(data);
    }
}

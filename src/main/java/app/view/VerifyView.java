package app.view;

import app.base.BaseView;

/**
 * Callbacks for a verification result and a tip.
 */
public interface VerifyView extends Verfview {

    void showLoading();

    void hideLoading();

    void showVerifyResult(String result);

    void showTip(String tip);
}

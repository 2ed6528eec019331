/*
 * Extends BaseView with callbacks that render PettyPayAmountAndDescResponse entries, toggle
 * loading and a button's enabled state, report messages or errors, and signal that payment is
 * done.
 */
package app.view;

import com.sysavex.huangshi.bean.PettyPayAmountAndDescResponse;

import java.util.List;

import app.base.BaseView;

public interface PettyPayView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showPettyPayList(List<PettyPayAmountAndDescResponse.DataBean> list);

    void showError(String message);

    void onPayDone();

    void setButtonEnabled(boolean enabled);
}

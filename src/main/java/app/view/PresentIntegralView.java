/*
 * Extends BaseView with loading toggles, messages, and a callback that renders a
 * PaySuccessPresentIntegralResponse bean together with a message.
 */
package app.view;

import com.sysavex.huangshi.bean.PaySuccessPresentIntegralResponse;

import app.base.BaseView;

public interface PresentIntegralView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showPresentIntegral(PaySuccessPresentIntegralResponse.DataBean bean, String message);
}

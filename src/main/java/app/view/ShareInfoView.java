/*
 * Extends BaseView with loading toggles, messages, a ShareInfoResponse bean callback and a
 * share-success signal.
 */
package app.view;

import com.sysavex.huangshi.bean.ShareInfoResponse;

import app.base.BaseView;

public interface ShareInfoView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showShareInfo(ShareInfoResponse.DataBean bean);

    void onShareSuccess();
}

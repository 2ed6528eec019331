/*
 * Extends BaseView with loading toggles and locationMessage, which receives one FreeParkingSpace
 * bean.
 */
package app.view;

import com.sysavex.huangshi.bean.FreeParkingSpace;

import app.base.BaseView;

public interface FreeSpaceView extends BaseView {

    void showLoading();

    void hideLoading();

    void locationMessage(FreeParkingSpace.DataBean bean);
}

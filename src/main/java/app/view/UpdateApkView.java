/*
 * Extends BaseView with a request-start signal, an UpdateApkResponse bean callback, and clear or
 * reset signals.
 */
package app.view;

import com.sysavex.huangshi.bean.UpdateApkResponse;

import app.base.BaseView;

public interface UpdateApkView extends BaseView {

    void onRequestStart();

    void showUpdate(UpdateApkResponse.DataBean updateData);

    void onClear();

    void onReset();
}

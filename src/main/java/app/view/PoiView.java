/*
 * Extends BaseView with a hide-loading callback, messages, and callbacks for one PoiBean or a list
 * of them.
 */
package app.view;

import com.sysavex.huangshi.bean.PoiBean;

import java.util.List;

import app.base.BaseView;

public interface PoiView extends BaseView {

    void hideLoading();

    void showMessage(String message);

    void showPoi(PoiBean bean);

    void showPoiList(List<PoiBean> locationInfo);
}

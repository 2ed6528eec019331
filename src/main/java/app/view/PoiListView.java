/*
 * Extends BaseView with a single callback that renders a list of PoiBean results.
 */
package app.view;

import com.sysavex.huangshi.bean.PoiBean;

import java.util.List;

import app.base.BaseView;

public interface PoiListView extends BaseView {

    void showPoiResults(List<PoiBean> locationInfo);
}

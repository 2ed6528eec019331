package app.view;

import com.sysavex.huangshi.bean.CityBean;

import java.util.ArrayList;

import app.base.BaseView;

/**
 * Callbacks for the traffic-violation query form: the provinces and cities that can be queried,
 * and whether a query succeeded. CityViolationPresenter calls them on its io thread, so the view
 * switches to the main thread itself.
 */
public interface CityView extends BaseView {

    /**
     * A request starts; whatever the last one showed is cleared.
     */
    void clearData();

    /**
     * A request ended, with or without success.
     */
    void onFinish();

    /**
     * Like the other callbacks this one runs on the presenter's io thread, so widgets are updated
     * only after posting to the main thread.
     */
    void showCities(ArrayList<CityBean> cities);

    void showMessage(String message);

    /**
     * The query succeeded; the presenter does not pass the violations on.
     */
    void showViolationResult();
}

package app.view;

import com.sysavex.huangshi.bean.ViolatactionBean;

import app.base.BaseView;

/**
 * Callbacks for the list of one car's traffic violations.
 */
public interface ViolationView extends BaseView {

    void showProgress();

    void hideProgress();

    /**
     * The whole result entry for one car, not just its list.
     */
    void showViolations(ViolatactionBean.ResultEntity result);

    void showMessage(String message);
}

/*
 * Extends BaseView with callbacks that render QueryCustScoreDetailResponseBean entries passed as
 * an ArrayList, report messages, and signal clear, complete or finish.
 */
package app.view;

import com.sysavex.huangshi.bean.QueryCustScoreDetailResponseBean;

import java.util.ArrayList;

import app.base.BaseView;

public interface ScoreDetailView extends BaseView {

    void onClear();

    void onComplete();

    void onFinish();

    void showMessage(String message);

    void showScoreDetails(ArrayList<QueryCustScoreDetailResponseBean.DataBean> data);
}

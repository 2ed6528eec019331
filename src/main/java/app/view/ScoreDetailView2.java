package app.view;

import com.sysavex.huangshi.bean.QueryCustScoreDetailResponse;

import java.util.List;

import app.base.BaseView;

/**
 * Callbacks for the paged points history.
 */
public interface ScoreDetailView2 extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /**
     * One page of entries and the number of pages there are.
     */
    void showScoreDetail(List<QueryCustScoreDetailResponse.DataBean.DataListBean> list, int pages);

    /**
     * Kept apart from showMessage so an expired login is not shown as a plain error.
     */
    void onLoginExpired();
}

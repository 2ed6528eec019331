/*
 * Loads a customer's score detail and routes it to ScoreDetailView. loadScoreDetail calls onClear
 * before sending the request, and both handlers call onFinish first, so the two calls bracket
 * every request. The view must be attached before loading, because it is used unguarded.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.QueryCustScoreDetailResponseBean;

import app.view.ScoreDetailView;

import app.util.UserUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class ScoreDetailPresenter {
    public ScoreDetailView view;
    public ApiClient apiService;
    public Context context;

    public ScoreDetailPresenter(ApiClient apiService, Context context) {
        this.apiService = apiService;
        this.context = context;
    }

    public void attachView(BaseView view) {
        this.view = (ScoreDetailView) view;
    }

    // 操作

    public void loadScoreDetail(String custId) {
        view.onClear();
        String token = UserUtils.getToken(context);
        apiService.queryScoreDetail(context, token, custId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleScoreDetail, this::handleScoreError);
    }

    // 处理

    private void handleScoreDetail(QueryCustScoreDetailResponseBean bean) throws Throwable {
        view.onFinish();
        // Code "0" delivers the data; the branches below cover the other codes.
        if ("0".equals(bean.getCode())) {
            view.showScoreDetails(bean.getData());
        } else if ("-10000".equals(bean.getCode()) || "-10001".equals(bean.getCode())) {
            // -10000 and -10001 go to onComplete instead of a message, the same codes
            // HomePresenter sends to onLoginExpired.
            view.onComplete();
        } else {
            view.showMessage(bean.getMessage());
        }
    }

    private void handleScoreError(Throwable throwable) throws Throwable {
        view.onFinish();
        // Every network failure shows the same fixed busy-network text.
        view.showMessage("网络繁忙，请稍后再试");
    }
}

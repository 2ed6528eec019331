/*
 * Loads a paged account detail list for an attached view. loadAccountDetail shows loading and
 * sends the stored token, the type as a string and a fixed page size of "20". The response arrives
 * on the main thread at one of two handlers, and each of them hides loading before doing anything
 * else. attachView must run before loadAccountDetail, because view is used without a null check.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.AccountDetailResponse;

import app.view.AccountDetailListView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

/**
 * 账户充值记录、消费记录、充值消费记录
 */

public class AccountDetailPresenter {

    public Context context;
    public AccountDetailListView view;

    public ApiClient apiService;

    public AccountDetailPresenter(ApiClient apiService, Context context) {
        this.apiService = apiService;
        this.context = context;
    }

    /**
     * 获取账户明细，每页20条
     */
    public void loadAccountDetail(int type) {
        view.showLoading();
        String token = UserUtils.getToken(context);

        // The int type goes out as its decimal string, so 2 is sent as "2". The subscription is
        // not stored in any field.
        apiService.queryAccountDetail(context, token, type + "", "20").observeOn(RxSchedulers.mainThread())
                .subscribe(accountDetailResponse -> onAccountDetailResponse(accountDetailResponse),
                        throwable -> onAccountDetailError(throwable));
    }

    private void onAccountDetailResponse(AccountDetailResponse accountDetailResponse) throws Throwable {
        view.hideLoading();
        // Code "0" passes the rows and the total page count to the view. -10000 or -10001 calls
        // onComplete and shows no message. Any other code shows the server's message.
        if ("0".equals(accountDetailResponse.getCode())) {
            view.showDetailPage(accountDetailResponse.getData().getDataList(), accountDetailResponse.getData().getPages());
        } else if ("-10000".equals(accountDetailResponse.getCode()) || "-10001".equals(accountDetailResponse.getCode())) {
            view.onComplete();
        } else {
            view.showMessage(accountDetailResponse.getMessage());
        }
    }

    /**
     * Any failure of the request shows a fixed busy-network message, not the throwable's own text.
     */
    private void onAccountDetailError(Throwable throwable) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }

    public void attachView(BaseView baseView) {
        // The cast throws ClassCastException if the view passed in is not an
        // AccountDetailListView.
        view = (AccountDetailListView) baseView;
    }

    public void detachView() {

    }
}

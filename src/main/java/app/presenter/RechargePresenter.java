/*
 * Sends a recharge request for a card number with the stored token and reports the result to
 * OrderView on the main thread. Code "0", compared case-insensitively, calls onClear; any other
 * code shows the server message through showNotice.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.AccountRechargeByParkCardResponse;

import app.view.OrderView;

import app.util.UserUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class RechargePresenter {
    public OrderView view;
    public ApiClient apiService;
    public Context context;

    public RechargePresenter(ApiClient httpService, Context context) {
        this.apiService = httpService;
        this.context = context;
    }

    public void attachView(BaseView view) {
        this.view = (OrderView) view;
    }

    public void detachView() {
    }

    public void recharge(String cardNo) {
        // No loading indicator is shown for this request.
        String appToken = UserUtils.getToken(context);
        apiService.rechargeByCardNo(context, appToken, cardNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleRechargeResult, this::handleRechargeError);
    }

    private void handleRechargeResult(AccountRechargeByParkCardResponse response) throws Throwable {
        if ("0".equalsIgnoreCase(response.getCode())) {
            view.onClear();
        } else {
            view.showNotice(response.getMessage());
        }
    }

    private void handleRechargeError(Throwable throwable) throws Throwable {
        // Network failures show the throwable's own message rather than a fixed text, so it may be
        // null or technical.
        view.showNotice(throwable.getMessage());
    }
}

/*
 * Drives an AccountDetailView through three ApiClient calls, each sent with the token from
 * UserUtils and delivered on the main thread via RxSchedulers. attachView must run before any
 * request, because every request and handler dereferences view, and detachView sets it back to
 * null. Each request first shows the loading indicator. Its result handler then branches on the
 * response code: "0" goes to a success callback, "-10000" or "-10001" go to onComplete, and
 * anything else goes to showMessage with the server text. Error handlers hide loading and show a
 * fixed message.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.AccountDetailResponse;
import com.sysavex.huangshi.bean.NormalResponse;

import app.view.AccountDetailView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class AccountPresenter {
    public Context context;
    public ApiClient api;
    public AccountDetailView view;

    public AccountPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(BaseView baseView) {
        // The cast throws ClassCastException if the given BaseView does not implement
        // AccountDetailView.
        this.view = (AccountDetailView) baseView;
    }

    public void detachView() {
        this.view = null;
    }

    public void loadAccounts() {
        view.showLoading();
        // No paging state is kept here; every call sends the same fixed "1" and "20" arguments, so
        // repeated calls request the same slice.
        api.queryAccountDetail(context, UserUtils.getToken(context), "1", "20")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleAccountResult, this::handleAccountError);
    }

    private void handleAccountResult(AccountDetailResponse accountResponse) throws Throwable {
        view.hideLoading();
        if ("0".equals(accountResponse.getCode())) {
            // getData() is dereferenced without a check, so a "0" response must carry a data
            // object.
            view.showDetailList(accountResponse.getData().getDataList());
        } else if ("-10000".equals(accountResponse.getCode()) ||
                "-10001".equals(accountResponse.getCode())) {
            view.onComplete();
        } else {
            view.showMessage(accountResponse.getMessage());
        }
    }

    private void handleAccountError(Throwable throwable) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }

    public void deleteAccount(String acct) {
        view.showLoading();
        // Only acct and the token are sent, to verifyPettyPayPassword; no removal request is
        // issued here, and on code "0" control passes to view.onPasswordVerified.
        api.verifyPettyPayPassword(context, UserUtils.getToken(context), acct)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleDeleteResult, this::handleDeleteError);
    }

    /**
     * The loading indicator is not hidden on these branches; onPasswordVerified or the view must hide it.
     */
    private void handleDeleteResult(NormalResponse normalResponse) throws Throwable {
        if ("0".equals(normalResponse.getCode())) {
            view.onPasswordVerified();
        } else if ("-10000".equals(normalResponse.getCode()) ||
                "-10001".equals(normalResponse.getCode())) {
            view.onComplete();
        } else {
            view.showMessage(normalResponse.getMessage());
        }
    }

    private void handleDeleteError(Throwable throwable) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }

    public void updateAccount(String acctName, String acctNo) {
        view.showLoading();
        // acctName and acctNo are forwarded to setPettyPayPassword in that order; on code "0" the
        // view receives onEmpty rather than any data.
        api.setPettyPayPassword(context, UserUtils.getToken(context), acctName, acctNo)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleUpdateResult, this::handleUpdateError);
    }

    private void handleUpdateResult(NormalResponse normalResponse) throws Throwable {
        view.hideLoading();
        if ("0".equals(normalResponse.getCode())) {
            view.onEmpty();
        } else if ("-10000".equals(normalResponse.getCode()) ||
                "-10001".equals(normalResponse.getCode())) {
            view.onComplete();
        } else {
            view.showMessage(normalResponse.getMessage());
        }
    }

    private void handleUpdateError(Throwable throwable) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }
}

/*
 * Manages an AcctNoSecretListView. It loads the account list, keeps the open entries ordered by
 * getAcctOrder, posts a new ordering back, queries a state whose data goes to showCount, and
 * submits a code to setDirectDebitState. Every subscription is added to one CompositeDisposable,
 * so detachView can dispose pending requests before nulling view. Result handlers branch on the
 * response code: "0" takes the success path, "-10000" or "-10001" go to loginGuard.onLoginExpired
 * instead of the view, and anything else goes to showMessage.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.AcctNoSecretBean;
import com.sysavex.huangshi.bean.DirectDebitOpenOrCloseBean;
import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.SortAcctNoSecretBean;
import com.sysavex.huangshi.bean.SortAcctNoSecretListBean;

import app.view.AcctNoSecretListView;

import app.base.BaseView;

import api.ApiClient;

import util.ListSorter;
import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.data.AppDataStore;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class DirectDebitPresenter {

    public Context context;
    public ApiClient api;
    public AcctNoSecretListView view;
    /**
     * Holds every subscription made by this presenter. clear() in detachView disposes them, and
     * the container can still accept new subscriptions after a later attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Receives onLoginExpired for the "-10000" and "-10001" codes from all four result handlers.
     */
    public AppDataStore loginGuard;
    public DirectDebitPresenter(Context context, ApiClient api, AppDataStore loginGuard) {
        this.context = context;
        this.api = api;
        this.loginGuard = loginGuard;
    }

    public void attachView(BaseView baseView) {
        this.view = (AcctNoSecretListView) baseView;
    }

    public void detachView() {
        disposables.clear();
        this.view = null;
    }

    public void queryAcctNoSecret() {
        disposables.add(api.getAcctNoSecret(context, UserUtils.getToken(context)).observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleAcctNoSecret, this::handleQueryError));
    }

    private void handleAcctNoSecret(AcctNoSecretBean result) throws Throwable {
        if ("0".equals(result.getCode())) {
            // Only open accounts reach the view, already filtered and sorted by
            // filterOpenAccounts.
            view.showAcctNoSecrets(filterOpenAccounts(result.getData()));
        } else if ("-10000".equals(result.getCode()) || "-10001".equals(result.getCode())) {
            loginGuard.onLoginExpired();
        } else {
            view.showMessage(result.getMessage());
        }
    }

    private void handleQueryError(Throwable e) throws Throwable {
        e.getMessage();
        view.showMessage("网络繁忙，请稍后再试");
    }

    public void openDirectDebit() {
        view.showLoading();
        // Sends only the token to queryDirectDebitState, and the reply's data goes to
        // view.showCount.
        disposables.add(api.queryDirectDebitState(context, UserUtils.getToken(context)).observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleOpenResult, this::handleOpenError));
    }

    private void handleOpenResult(DirectDebitOpenOrCloseBean directDebitOpen) throws Throwable {
        if ("0".equals(directDebitOpen.getCode())) {
            view.hideLoading();
            view.showCount(directDebitOpen.getData());
        } else if ("-10000".equals(directDebitOpen.getCode()) ||
                "-10001".equals(directDebitOpen.getCode())) {
            view.hideLoading();
            loginGuard.onLoginExpired();
        } else {
            view.hideLoading();
            view.showMessage(directDebitOpen.getMessage());
        }
    }

    private void handleOpenError(Throwable e) throws Throwable {
        view.hideLoading();
        e.getMessage();
        view.showMessage("网络繁忙，请稍后再试");
    }

    /**
     * Keeps the entries whose getIsOpen() is exactly 1, preserving their input order, then asks
     * ListSorter to sort them by "getAcctOrder" with false as the flag. For example, inputs with
     * isOpen 1, 0, 1 give a two-element list that is then sorted. An empty or all-closed input
     * returns a new empty list, and a null list throws NullPointerException in the loop.
     */
    public List<AcctNoSecretBean.DataEntity> filterOpenAccounts(List<AcctNoSecretBean.DataEntity> accounts) {
        List<AcctNoSecretBean.DataEntity> openAccounts = new ArrayList<>();
        for (AcctNoSecretBean.DataEntity dataBean : accounts) {
            if (dataBean.getIsOpen() == 1) {
                openAccounts.add(dataBean);
            }
        }
        // Sorting is skipped for zero or one element, where the order cannot change.
        if (openAccounts.size() > 1) {
            ListSorter<AcctNoSecretBean.DataEntity> sorter = new ListSorter<>();
            sorter.sort(openAccounts, "getAcctOrder", false);
        }
        return openAccounts;
    }

    public void sortAccounts(List<AcctNoSecretBean.DataEntity> accounts) {
        view.showLoading();
        // Builds one SortAcctNoSecretListBean per account, numbering positions from 1 in the
        // list's current order and sending the account type as a string. For example, accounts of
        // type 3 then 1 become (order "1", type "3") and (order "2", type "1").
        List<SortAcctNoSecretListBean> sortParams = new ArrayList<>();
        int index = 1;
        for (AcctNoSecretBean.DataEntity account : accounts) {
            SortAcctNoSecretListBean bean = new SortAcctNoSecretListBean();
            bean.setAcctOrder("" + index);
            bean.setAcctType("" + account.getAcctType());
            sortParams.add(bean);
            index++;
        }
        disposables.add(api.sortAcctNoSecret(context, UserUtils.getToken(context), sortParams)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleSortResult, this::handleSortError));
    }

    private void handleSortResult(SortAcctNoSecretBean sortAcctNoSecretBean) throws Throwable {
        view.hideLoading();
        if ("0".equals(sortAcctNoSecretBean.getCode())) {
            // With code "0" but isData() false, nothing reaches the view beyond hiding the loading
            // indicator.
            if (sortAcctNoSecretBean.isData()) {
                view.onDataReady();
            }
        } else if ("-10000".equals(sortAcctNoSecretBean.getCode()) ||
                "-10001".equals(sortAcctNoSecretBean.getCode())) {
            loginGuard.onLoginExpired();
        } else {
            view.showMessage(sortAcctNoSecretBean.getMessage());
        }
    }

    private void handleSortError(Throwable e) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }

    public void submitSortCode(String securityCode) {
        view.showLoading();
        // securityCode is sent with the token to setDirectDebitState; code "0" calls view.onEmpty.
        disposables.add(api.setDirectDebitState(context, UserUtils.getToken(context), securityCode)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleSubmitResult, this::handleSubmitError));
    }

    private void handleSubmitResult(NormalResponse response) throws Throwable {
        // Each branch hides loading before its callback, so the indicator clears whichever path is
        // taken.
        if ("0".equals(response.getCode())) {
            view.hideLoading();
            view.onEmpty();
        } else if ("-10000".equals(response.getCode()) ||
                "-10001".equals(response.getCode())) {
            view.hideLoading();
            loginGuard.onLoginExpired();
        } else {
            view.hideLoading();
            view.showMessage(response.getMessage());
        }
    }

    private void handleSubmitError(Throwable e) throws Throwable {
        view.hideLoading();
        e.getMessage();
        view.showMessage("网络繁忙，请稍后再试");
    }
}

/*
 * Manages invoice titles for an InvoiceSelectView: it lists saved entries, submits an edited title
 * and removes a record by id. Each request shows a loading state, is tracked in one
 * CompositeDisposable, and hides the loading state in both its success and error handlers on the
 * main thread. A "0" code triggers the view's success path, other codes show the server's message,
 * and any network error shows the same fixed busy text.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.QueryCustInvoiceInfoListBean;

import api.ApiClient;

import app.base.BaseView;

import app.view.InvoiceSelectView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.util.UserUtils;

public class InvoicePresenter2 {
    public Context context;
    public ApiClient api;
    public InvoiceSelectView view;
    /**
     * Shared by all three requests; detachView clears it so none of the handlers below, which use
     * view without a null check, can run afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public InvoicePresenter2(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    public void loadInvoiceList() {
        view.showLoading();
        String token = UserUtils.getToken(context);
        disposables.add(api.queryInvoiceInfoList(context, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleInvoiceList, this::handleInvoiceListError));
    }

    private void handleInvoiceList(QueryCustInvoiceInfoListBean bean) throws Throwable {
        view.hideLoading();
        // A failing code on list load is ignored without a message, unlike submit and delete,
        // which show the server message.
        if ("0".equalsIgnoreCase(bean.getCode())) {
            view.showInvoiceList(bean.getData());
        }
    }

    private void handleInvoiceListError(Throwable e) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }

    /**
     * All eleven values go to updateInvoiceTitle in the order they arrive, so callers must keep
     * that argument order.
     */
    public void submitInvoice(String number, String address, String bank, String phone, String status, String name,
                              String type, String bankName, String email, String taxNo, String id) {
        view.showLoading();

        String token = UserUtils.getToken(context);
        disposables.add(api.updateInvoiceTitle(context, token, number, address, bank, phone, status, name, type, bankName, email, taxNo, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSubmitResult, this::handleSubmitError));
    }

    private void handleSubmitResult(NormalResponse response) throws Throwable {
        view.hideLoading();
        if ("0".equalsIgnoreCase(response.getCode())) {
            // A successful submit only calls onEmpty; the list is not reloaded here.
            view.onEmpty();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void handleSubmitError(Throwable e) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }

    public void fetchInvoiceDetail(String id) {
        view.showLoading();

        String token = UserUtils.getToken(context);
        // Despite the method name, this calls deleteRecord with the given id, and success is
        // reported through onInvoiceChanged.
        disposables.add(api.deleteRecord(context, token, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleNormalResponse, this::handleNetworkError));
    }

    private void handleNormalResponse(NormalResponse response) throws Throwable {
        view.hideLoading();
        if ("0".equalsIgnoreCase(response.getCode())) {
            view.onInvoiceChanged();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void handleNetworkError(Throwable e) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }

    public void attachView(BaseView view) {
        this.view = (InvoiceSelectView) view;
    }

    /**
     * Pending requests are cancelled before the view is cleared, so no response reaches a null view.
     */
    public void detachView() {
        disposables.clear();
        this.view = null;
    }
}

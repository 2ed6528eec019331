/*
 * Drives a certificate screen: it loads the user's certificate list, deletes one entry and
 * recharges by card number, each through an ApiClient call made with the token from UserUtils.
 * Responses are observed on the Android main thread and passed to the attached CertificateView, so
 * attachView must run before any request. Every subscription goes into one CompositeDisposable,
 * which lets detachView stop pending callbacks before the view reference is dropped.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.AccountRechargeByParkCardResponse;
import com.sysavex.huangshi.bean.CertificateMyBean;
import com.sysavex.huangshi.bean.CertificateMyDeleteBean;

import api.ApiClient;

import app.base.BaseView;

import app.view.CertificateView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.util.UserUtils;

public class CertificatePresenter {
    //界面
    public CertificateView view;

    //上下文
    public Context context;

    public ApiClient api;

    /**
     * Holds all three kinds of request so detachView can cancel them together; clear, unlike
     * dispose, leaves the container usable if a new view is attached later.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CertificatePresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    /**
     * onClear runs before the request and onFinish runs in both the success and error handlers, so
     * every started load gets a matching finish.
     */
    public void loadCertificates() {
        view.onClear();
        String token = UserUtils.getToken(context);
        disposables.add(api.queryCertificateMy(context, token, "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCertificateList, this::handleCertificateListError));
    }

    private void handleCertificateList(CertificateMyBean bean) throws Throwable {
        view.onFinish();
        // Any code other than "0" is dropped without a message; the list is only replaced on
        // success.
        if ("0".equalsIgnoreCase(bean.getCode())) {
            view.showCertificates(bean.getData());
        }
    }

    private void handleCertificateListError(Throwable e) throws Throwable {
        view.onFinish();
    }

    public void deleteCertificate(String certificateId, String certificateNo) {
        view.onClear();

        String token = UserUtils.getToken(context);
        disposables.add(api.deleteCertificate(context, token, certificateId, certificateNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDeleteResult, this::handleDeleteError));
    }

    private void handleDeleteResult(CertificateMyDeleteBean bean) throws Throwable {
        view.onFinish();
        if ("0".equalsIgnoreCase(bean.getCode())) {
            // A successful delete has the view reload the list.
            view.onRefresh();
        }
    }

    private void handleDeleteError(Throwable e) throws Throwable {
        view.onFinish();
    }

    /**
     * Unlike load and delete, recharge calls neither onClear nor onFinish; the only feedback is a
     * refresh on success or a message otherwise.
     */
    public void rechargeByCard(String cardNo) {
        String token = UserUtils.getToken(context);
        disposables.add(api.rechargeByCardNo(context, token, cardNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleRechargeResult, this::handleRechargeError));
    }

    private void handleRechargeResult(AccountRechargeByParkCardResponse response) throws Throwable {
        if ("0".equalsIgnoreCase(response.getCode())) {
            view.onRefresh();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void handleRechargeError(Throwable e) throws Throwable {
        // The throwable's message may be null, and it is passed to the view as is.
        view.showMessage(e.getMessage());
    }

    public void attachView(BaseView view) {
        this.view = (CertificateView) view;
    }

    public void detachView() {
        disposables.clear();
        this.view = null;
    }
}

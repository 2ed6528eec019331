/*
 * Serves a personal information screen that also handles customer signatures: it loads the stored
 * signature, loads or checks the customer's base information, queries signature details for a
 * certificate and saves a signature URL for a certificate. Each call sends the token from
 * UserUtils through ApiClient and handles the result on the main thread, calling the
 * PersonInfoView directly without null checks. Subscriptions are not kept, so a request cannot be
 * cancelled once it has started.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.CustPersonBaseInfo;
import com.sysavex.huangshi.bean.GetCustSignBean;
import com.sysavex.huangshi.bean.QuerySignInfoResponse;
import com.sysavex.huangshi.bean.SaveCustSignBean;

import api.ApiClient;

import app.base.BaseView;

import app.view.PersonInfoView;

import app.data.AppDataStore;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.util.UserUtils;

public class SignaturePresenter {
    public PersonInfoView view;

    public Context context;

    public ApiClient api;

    public AppDataStore cache;

    /**
     * The constructor takes context before api, an order that differs from the other presenters.
     */
    public SignaturePresenter(Context context, ApiClient api, AppDataStore cache) {
        this.api = api;
        this.context = context;
        this.cache = cache;
    }

    public void loadSignInfo() {
        view.showLoading();

        String token = UserUtils.getToken(context);
        api.getCustSign(context, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSignInfo, this::handleSignInfoError);
    }

    private void handleSignInfo(GetCustSignBean bean) throws Throwable {
        if ("0".equalsIgnoreCase(bean.getCode())) {
            view.showError(bean.getData());
        } else {
            view.hideLoading();
            view.showMessage(bean.getMessage());
        }
    }

    private void handleSignInfoError(Throwable e) throws Throwable {
        view.hideLoading();
    }

    /**
     * Makes the same request as checkPersonInfo, but only a "0" code has an effect and all errors
     * are swallowed.
     */
    public void loadPersonInfo() {
        String token = UserUtils.getToken(context);
        api.getCustBaseInfo(context, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handlePersonInfo, SignaturePresenter::ignorePersonError);
    }

    public static void ignorePersonError(Throwable e) throws Throwable {

    }

    private void handlePersonInfo(CustPersonBaseInfo info) throws Throwable {
        if ("0".equalsIgnoreCase(info.getCode())) {
            view.showBaseInfo(info.getData());
        }
    }

    /**
     * Unlike loadPersonInfo, this acts on a failing code, and the codes "-10000" and "-10001" get
     * their own path.
     */
    public void checkPersonInfo() {
        String token = UserUtils.getToken(context);
        api.getCustBaseInfo(context, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handlePersonInfoCheck, SignaturePresenter::ignoreCheckError);
    }

    public static void ignoreCheckError(Throwable e) throws Throwable {

    }

    private void handlePersonInfoCheck(CustPersonBaseInfo info) throws Throwable {
        if ("0".equalsIgnoreCase(info.getCode())) {
            view.showPersonInfo(info.getData());
        } else {
            // For these two codes the cached data is cleared first, then the view is reset and
            // told it is logged out; any other failing code only shows the server message.
            if ("-10000".equals(info.getCode()) || "-10001".equals(info.getCode())) {
                cache.clear();
                view.onReset();
                view.onLoggedOut();
            } else {
                view.showMessage(info.getMessage());
            }
        }
    }

    /**
     * The certificateId is captured in the lambda so it goes back to the view along with the
     * signature data it belongs to.
     */
    public void querySign(String certificateId) {
        view.showLoading();

        String token = UserUtils.getToken(context);
        api.querySignInfo(context, token, certificateId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> handleQuerySign(certificateId, o), this::handleQuerySignError);
    }

    private void handleQuerySign(String certificateId, QuerySignInfoResponse response) throws Throwable {
        view.hideLoading();
        if ("0".equalsIgnoreCase(response.getCode()))
            view.showSignInfo(response.getData(), certificateId);
        else
            view.showMessage(response.getMessage());
    }

    /**
     * Network errors only hide the loading state; no message is shown, unlike the error path of
     * saveSign.
     */
    private void handleQuerySignError(Throwable e) throws Throwable {
        view.hideLoading();
    }

    /**
     * Shows loading; a "0" code, matched exactly here rather than ignoring case, then asks the
     * view to refresh, and any other code shows the server message.
     */
    public void saveSign(String certificateId, String url) {
        view.showLoading();

        String token = UserUtils.getToken(context);
        api.saveCustSign(context, token, certificateId, url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSaveSign, this::handleSaveSignError);
    }

    private void handleSaveSign(SaveCustSignBean bean) throws Throwable {
        view.hideLoading();
        if ("0".equals(bean.getCode()))
            view.onRefresh();
        else
            view.showMessage(bean.getMessage());
    }

    private void handleSaveSignError(Throwable e) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }

    public void attachView(BaseView view) {
        this.view = (PersonInfoView) view;
    }

    public void detachView() {
    }
}

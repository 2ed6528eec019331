/*
 * Sends invoice title details to the server through updateInvoiceTitle and reports back to an
 * attached PayResultView. submitInfo shows loading and passes its eleven fields in order after the
 * stored token. Code "0", compared ignoring case, calls onEmpty. Other codes show the server
 * message, and a failed request shows a fixed busy-network message.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.NormalResponse;

import app.view.PayResultView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class InfoSubmitPresenter {

    public Context context;
    public ApiClient api;
    public PayResultView view;

    public InfoSubmitPresenter(Context context,ApiClient api) {
        this.context=context;
        this.api=api;
    }

    public void attachView(BaseView view){
        this.view= (PayResultView) view;
    }

    public void detachView(){
        // Nulling the view means a response arriving after detach is ignored by the handlers.
        this.view=null;
    }


    /**
     * No field is checked here; empty or null values are forwarded as given.
     */
    public void submitInfo(String company, String ratepayerId, String bankSite, String tel, String bankName, String bankId, String email, String name, String mobile, String address, String remark){
        view.showLoading();
        api.updateInvoiceTitle(context, UserUtils.getToken(context),company,ratepayerId,bankSite,tel,bankName,bankId,email,name,mobile,address,remark)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(NormalResponse -> onSubmitResult(NormalResponse),this::onSubmitError);
    }
    private void onSubmitResult(NormalResponse getAcctNoSecretResponse) throws Throwable {
        // Both handlers return before touching the view once detachView has run, so hideLoading is
        // skipped as well.
        if (view == null) {
            return;
        }
        view.hideLoading();
        if("0".equalsIgnoreCase(getAcctNoSecretResponse.getCode())){
            view.onEmpty();
        }else{
            view.showMessage(getAcctNoSecretResponse.getMessage());
        }
    }
    private void onSubmitError(Throwable throwable) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }
}

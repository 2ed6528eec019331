/*
 * Submits the stored token and phone number together with a given password through
 * loginWithPassword, and reports the outcome to an attached AccountActionView. The view's data is
 * cleared before the call, and both handlers call onFinish first. Code "0" calls showEmpty, any
 * other code shows the server message, and a failed request shows a fixed busy-network message.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.NormalResponse;

import app.view.AccountActionView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class CodePresenter {
    public ApiClient api;
    public Context context;
    public AccountActionView view;

    public CodePresenter(ApiClient api, Context context){
        this.context=context;
        this.api=api;
    }

    public void attachView(BaseView view){
        this.view= (AccountActionView) view;

    }



    /**
     * The phone number comes from UserUtils rather than the caller, so only the password differs
     * between calls.
     */
    public void sendCode(String password){
        view.clearData();
        api.loginWithPassword(context,UserUtils.getToken(context),UserUtils.getPhone(context),password)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(MBrespons -> onSendResult(MBrespons),this::onSendError);
    }
    private void onSendResult(NormalResponse getAcctNoSecretResponse) throws Throwable {
        view.onFinish();
        if("0".equals(getAcctNoSecretResponse.getCode())){
            view.showEmpty();
        }else{
            view.showMessage(getAcctNoSecretResponse.getMessage());
        }
    }
    private void onSendError(Throwable throwable) throws Throwable {
        view.onFinish();
        view.showMessage("网络繁忙，请稍后再试");
    }
    public void detachView(){

    }

}

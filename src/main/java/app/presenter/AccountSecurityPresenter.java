/*
 * Sends two account-security requests for a SimpleActionView: checking the old password and
 * sending an SMS code. Each one shows loading, calls ApiClient with the current token and handles
 * the reply on the main thread. attachView must run before either request, because both use view
 * at once. Both replies branch on the string code: "0" is success, "-10000" or "-10001" go to
 * onComplete, and any other code hides loading and shows the server message.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.NormalResponse;

import app.view.SimpleActionView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import app.data.AppDataStore;

import api.ApiClient;

import app.base.BaseView;

public class AccountSecurityPresenter{
    public ApiClient api;
    /**
     * Set only by attachView; the constructor leaves it null.
     */
    public SimpleActionView view;
    public Context context;

    public AccountSecurityPresenter(Context context, ApiClient api, AppDataStore storage){
        this.context=context;
        this.api=api;
    }


    public void verifyOldPassword(String oldPassword){

        view.showLoading();

        // The token is read on every call rather than kept in a field, so a login saved after
        // construction is used.
        String token=UserUtils.getToken(context);

        // Results are observed on the main thread so the view callbacks can update the UI.
        api.verifyOldPassword(context,token,oldPassword)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<NormalResponse>() {
                    @Override
                    public void accept(NormalResponse s) throws Throwable {

                        if("0".equals(s.getCode())){

                            // The success and -10000/-10001 branches do not call hideLoading; the
                            // view's onDataRefresh or onComplete takes over from here.
                            view.onDataRefresh();

                        }else if("-10000".equals(s.getCode())||"-10001".equals(s.getCode())){

                            view.onComplete();

                        }else{
                            view.hideLoading();
                            view.showMessage(s.getMessage());
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                        view.hideLoading();
                        // Any transport or parsing error ends here with a fixed network-busy
                        // message rather than a server message.
                        view.showMessage("网络繁忙，请稍后再试");
                    }
                });

    }

    public void requestSmsCode(String phone){
        view.showLoading();
        String token=UserUtils.getToken(context);



        api.sendVerifyCode(context,token,phone)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<NormalResponse>() {
                    @Override
                    public void accept(NormalResponse s) throws Throwable {

                        if("0".equals(s.getCode())){

                            // A successful send is reported through onCancel, which keeps it
                            // separate from verifyOldPassword's onDataRefresh.
                            view.onCancel();

                        }else if("-10000".equals(s.getCode())||"-10001".equals(s.getCode())){

                            view.onComplete();

                        }else {
                            view.hideLoading();
                            view.showMessage(s.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {

                        view.hideLoading();
                        view.showMessage("网络繁忙，请稍后再试");
                    }
                });


    }




    /**
     * The cast means a view that is not a SimpleActionView throws ClassCastException here.
     */
    public void attachView(BaseView view) {
        this.view=(SimpleActionView)view;
    }

}

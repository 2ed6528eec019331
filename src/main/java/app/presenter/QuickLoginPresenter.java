/*
 * Logs a user in with a phone number and code through loginByOpenId and routes the result to an
 * attached QuickLoginView2. On code "0" the response is kept in loginResponse, its token is
 * written to the store, a setAlias event is posted on the default EventBus, and the view is told
 * of completion and then given the response. Code -10008 asks the view to start registration with
 * the same phone and code. Any other code shows a fixed authorization-failed message.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.EventBean;
import com.sysavex.huangshi.bean.QuickLoginResponse;

import org.greenrobot.eventbus.EventBus;

import app.view.QuickLoginView2;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import app.data.AppDataStore;

import api.ApiClient;

public class QuickLoginPresenter {

    public ApiClient api;
    public Context context;
    public AppDataStore store;
    public QuickLoginView2 view;
    /**
     * Set only by a code 0 login; otherwise it keeps its previous value, or null if no login has
     * succeeded.
     */
    public QuickLoginResponse loginResponse;

    public QuickLoginPresenter(ApiClient api, Context context,AppDataStore store){
        this.api=api;
        this.context=context;
        this.store=store;
    }

    public void attachView(BaseView view){
        this.view= (QuickLoginView2) view;
    }

    public void detachView(){
        // After detach the view is null, so a response arriving later is ignored by
        // onLoginResult.
        this.view=null;
    }

    public void quickLogin(String phone, String captchaCode){
        // phone and captchaCode are captured by the lambda so a -10008 response can pass them on
        // unchanged.
        api.loginByOpenId(context, UserUtils.getToken(context),phone,captchaCode)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(LoginResponse -> onLoginResult(phone,captchaCode,LoginResponse),QuickLoginPresenter::onLoginError);
    }

    private void onLoginResult(String phone, String captchaCode, QuickLoginResponse loginResponse) throws Throwable {
        if(view==null){
            return;
        }
        if("0".equals(loginResponse.getCode())){
            this.loginResponse=loginResponse;
            store.put(loginResponse.getData().getToken(),"");
            EventBus.getDefault().post(new EventBean("setAlias"));
            // onLoginComplete runs before showLoginResult receives the stored response.
            view.onLoginComplete();
            view.showLoginResult(this.loginResponse);
        }else if("-10008".equals(loginResponse.getCode())){
            view.showNeedRegister(phone, captchaCode);
        }else{
            view.showMessage("授权失败，请重试！");
        }
    }

    /**
     * Static and view-free, so a failed request never reaches the view and the user sees nothing.
     */
    public static void onLoginError(Throwable throwable) throws Throwable {
        throwable.getMessage();

    }
}

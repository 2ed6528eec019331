/*
 * Handles sign-in for a LoginStateView: loading user info, checking that a phone is registered,
 * sending SMS codes, logging in by code or password, and starting WeChat or QQ authorization. Each
 * network call runs view.onClear first and view.onFinish2 when its main-thread callback runs, then
 * branches on the reply code. A successful login stores the token and account through AppDataStore
 * and keeps the reply in loginResponse. attachView must run first, because it creates the SDK
 * objects the social logins use. QQ results reach handleQqAuth through onActivityResult and
 * uiListener.
 */
package app.presenter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.sysavex.huangshi.bean.EventBean;
import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.QuickLoginResponse;
import com.sysavex.huangshi.bean.UserInfoNowResponse;

import app.view.LoginStateView;

import app.util.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.base.BaseView;

import app.data.AppDataStore;

import api.ApiClient;

import app.config.AppConfig;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

public class LoginPresenter2{
    /**
     * Static, so every instance of this presenter in the process shares one WeChat API object;
     * initSdks creates it only while it is null.
     */
    public static IWXAPI wxApi;
    public ApiClient api;
    public LoginStateView view;
    public AppCompatActivity activity;
    /**
     * Holds the last successful login reply, which is also handed to view.showLogin.
     */
    public QuickLoginResponse loginResponse;
    public AppDataStore storage;
    /**
     * Null until initSdks runs from attachView.
     */
    public Tencent tencent;


    public LoginPresenter2(ApiClient api, AppCompatActivity activity, AppDataStore storage){
        this.activity=activity;
        this.api=api;
        this.storage=storage;
    }

    public void loadUserInfo(){
        view.onClear();
        String token = UserUtils.getToken(activity);

        api.getUserInfo(activity, token)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoNowResponse>() {
                    @Override
                    public void accept(UserInfoNowResponse s) throws Throwable {

                        view.onFinish2();
                        if("0".equals(s.getCode())){
                            // User info is stored before the view is told. getPasswordExits from
                            // the same data becomes showState's second argument.
                            storage.saveUserInfo(s.getData());

                            view.showState(true,s.getData().getPasswordExits());

                        }else{
                            view.showMessage(s.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                        view.onFinish2();
                        e.getMessage();
                        view.showMessage("网络繁忙，请稍后再试");
                    }
                });
    }


    public void updateAccount(String account){
        view.onClear();
        // Sends no token, only the account string.
        api.checkPhoneRegistered(activity,account)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<NormalResponse>() {
                    @Override
                    public void accept(NormalResponse s) throws Throwable {
                        view.onFinish2();
                        // Code "0" leads to onRefresh; every other code shows the server message.
                        if("0".equals(s.getCode())){

                            view.onRefresh();

                        }else {
                            view.showMessage(s.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                        view.onFinish2();
                        view.showMessage("网络繁忙，请稍后再试");
                        e.getMessage();
                    }
                });
    }

    public void requestCode(String phone){
        view.onClear();
        String token = UserUtils.getToken(activity);
        api.sendVerifyCode(activity,token,phone)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<NormalResponse>() {
                    @Override
                    public void accept(NormalResponse s) throws Throwable {

                        view.onFinish2();
                        if("0".equals(s.getCode())){

                            view.onReset();

                        }else if("-100015".equals(s.getCode())){
                            view.showError(s.getMessage());
                        }
                        else{
                            view.showMessage(s.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable e) throws Throwable {
                        view.onFinish2();

                        e.getMessage();
                        view.showMessage("网络繁忙，请稍后再试");

                    }
                });
    }


    public void loginWithCode(String phone,String secret){
        view.onClear();
        // The fourth argument "1" is the same literal that loginWithPassword sends.
        api.quickLoginByVerifyCode(activity,phone,secret,"1")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<QuickLoginResponse>() {
                    @Override
                    public void accept(QuickLoginResponse s) throws Throwable {

                        view.onFinish2();
                        if("0".equals(s.getCode())){
                            loginResponse=s;
                            // The phone number, not the code, is saved as the account together
                            // with the token.
                            storage.saveLoginInfo(s.getData().getToken(),phone);
                            // A fresh login calls showState(false, ""), whereas loadUserInfo calls
                            // showState(true, ...).
                            view.showState(false,"");
                            view.showLogin(loginResponse);
                        }else if("-100015".equals(s.getCode())){
                            view.showError(s.getMessage());
                        }
                        else {
                            view.showMessage(s.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                        view.onFinish2();

                        view.showMessage("网络繁忙，请稍后再试");

                    }
                });
    }


    public void loginWithPassword(String account,String password){
        view.onClear();

        api.loginByPhone(activity,account,password,"1")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<QuickLoginResponse>() {
                    @Override
                    public void accept(QuickLoginResponse s) throws Throwable {
                        view.onFinish2();
                        if("0".equals(s.getCode())){
                            loginResponse=s;
                            storage.saveLoginInfo(s.getData().getToken(),account);

                            // Only password login posts the setAlias event on the default
                            // EventBus; code login does not.
                            EventBus.getDefault().post(new EventBean("setAlias"));

                            view.showState(false,"");
                            view.showLogin(loginResponse);

                        }else {
                            view.showMessage(s.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                        view.onFinish2();

                        view.showMessage("网络繁忙，请稍后再试");

                    }
                });

    }


    /**
     * QQ登录
     */
    public IUiListener uiListener = new QqAuthListener() {
        // Overrides only onAuthSuccess, which QqAuthListener.onComplete calls once the result is a
        // non-empty JSONObject.
        @Override
        public void onAuthSuccess(JSONObject jsonObject) {
            handleQqAuth(jsonObject);
        }
    };




    public void loginWithWechat(){

        // wxApi is created in initSdks, so attachView must have run before this check.
        if(!wxApi.isWXAppInstalled()){
            view.showWarning("请先安装微信");
            return;
        }

        // Registers with the same app id string that initSdks used to create the API.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "WECHATLOGIN";
        wxApi.sendReq(req);

        // The activity finishes right after the request is sent; nothing in this class receives
        // the WeChat result.
        activity.finish();
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity must forward its onActivityResult here; this is the only path by which QQ
        // results reach uiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);

    }

    public void loginWithQq(){
        try {
            // Requests the "all" scope. Any exception from the SDK is printed and the view is left
            // unchanged.
            tencent.login(activity, "all", uiListener);
        } catch (Exception e) {

            e.printStackTrace();

        }
    }


    public void attachView(BaseView view) {
        this.view=(LoginStateView)view;
        this.initSdks();

    }

    public void detachView() {

    }


    public void initSdks(){

        // Each SDK object is created only when null, so repeated attachView calls reuse the
        // existing ones.
        if(wxApi==null){
            wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        }

        if(tencent==null){
            tencent= Tencent.createInstance(AppConfig.QQ_APP_ID, activity);
        }

    }

    /**
     * QQ授权成功后，将Token设置到sdk实例
     * @param response QQ授权返回的数据
     */
    public void handleQqAuth(JSONObject response){


        String token = null;
        String expires = null;

        String openId = null;

        try {
            token = response.getString("access_token");
            expires = response.getString("expires_in");
            openId = response.getString("openid");

            // The openid is shown through showTip before the emptiness check runs.
            view.showTip(openId);

            // The token is set only when all three values are non-empty. JSONObject.getString
            // throws on a missing key, and the empty catch then leaves tencent untouched.
            if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)){
                tencent.setAccessToken(token, expires);

                tencent.setOpenId(openId);

            }
        }catch (Exception e){
        }
    }

    /**
     * Filters QQ callbacks: a null result or a JSONObject with no keys is dropped, and any other
     * result is cast to JSONObject and passed to onAuthSuccess.
     */
    public class QqAuthListener implements IUiListener{

        @Override
        public void onComplete(Object o) {
            if(o == null){
                return;
            }

            JSONObject response = (JSONObject)o;

            if(response.length() == 0){
                return;
            }

            onAuthSuccess(response);
        }

        @Override
        public void onError(UiError uiError) {
            StringBuilder builder=new StringBuilder();
            builder.append(uiError.errorDetail).append(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
        }

        /**
         * Does nothing by default; the uiListener field supplies the real handling.
         */
        public void onAuthSuccess(JSONObject response){

        }
    }


}

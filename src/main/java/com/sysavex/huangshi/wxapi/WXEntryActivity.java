/*
 * Receives WeChat's answers and, for a login, carries the app's login forward through the
 * presenter. An authorised login code goes to requestWechatAccess. The open id comes back in
 * onSuccess, which asks to log in with it. The answer is either showAccount, for an unbound id, or
 * showQuickLogin, which posts gift notifications and asks for the user info; setRememberState then
 * ends the login. Every ending, including errors and share answers, finishes this screen.
 */
package com.sysavex.huangshi.wxapi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QuickLoginResponse;
import com.sysavex.huangshi.ui.activity.BindPhoneActivity;
import com.sysavex.huangshi.ui.activity.IndexActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.component.WxEntryComponent;
import app.presenter.WechatLoginPresenter;
import app.view.LoginView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where WeChat answers the app. A login (SendAuth) answer's code is exchanged for the open id,
 * which logs in (wxPublicUser/getTokenByOpenId); an open id bound to no account goes on to
 * BindPhoneActivity. A share answer is only reported. The login screen has closed itself when it
 * asked WeChat, so this screen closes when the login ends.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, LoginView {

    /**
     * bindingType of a WeChat open id (QQ's is "3").
     */
    public static final String BINDING_TYPE_WECHAT = "2";

    /**
     * Attached in initUiAndListener and detached in onDestroy; every login step goes through it.
     */
    public WechatLoginPresenter presenter;

    /**
     * Created once in initUiAndListener and reused for intents that arrive later through
     * onNewIntent.
     */
    public IWXAPI wxApi;

    /**
     * Ids count down from Integer.MAX_VALUE, one per gift notification, so none replaces another.
     */
    public final AtomicInteger notificationIds = new AtomicInteger(Integer.MAX_VALUE);

    @Override
    public int getLayout() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void setupActivityComponent() {
        WxEntryComponent.builder()
                .setAppComponent(getApplicationComponent())
                .build()
                .injectIntoWxEntry(this);
    }

    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // An intent that does not come from WeChat has nothing to answer.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest answer instead of the one that started the
        // screen.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The screen stays open here. The login goes on through the presenter, and a later
                // callback closes the screen.
                presenter.requestWechatAccess(((SendAuth.Resp) resp).code);
                return;
            }
            // A cancel and any other failure get different toasts; both close the screen below.
            showToast(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录" : "授权失败，请重试!");
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                showToast("分享成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                showToast("分享已取消");
            } else {
                showToast("分享失败");
            }
        }
        // Reached for every answer except a successful login code, including answer types that
        // neither branch handles.
        finish();
    }

    /**
     * WeChat gave the open id.
     */
    @Override
    public void onSuccess(String openId) {
        // Logs in with the open id as a WeChat binding.
        presenter.loginWithWechat(openId, BINDING_TYPE_WECHAT);
    }

    /**
     * The open id is bound to no account yet.
     */
    @Override
    public void showAccount(String openId, String bindingType) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("openid", openId);
        // The bindingType here is the one the presenter passed back.
        intent.putExtra("bindingType", bindingType);
        startActivity(intent);
        finish();
    }

    /**
     * The token is stored.
     */
    @Override
    public void onReset() {
    }

    /**
     * Posts one notification per gift granted on this login, then loads the user info.
     */
    @Override
    public void showQuickLogin(QuickLoginResponse bean) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        List<QuickLoginResponse.DataBean.Present> presentList = bean.getData().getPresentList();
        if (presentList != null) {
            for (QuickLoginResponse.DataBean.Present present : presentList) {
                // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
                // PendingIntent, which opens IndexActivity.
                PendingIntent pi = PendingIntent.getActivity(this, 0,
                        new Intent(getApplicationContext(), IndexActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = new Notification.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setContentIntent(pi)
                        .setContentTitle(present.getValidTimeDesc())
                        .getNotification();
                // FLAG_AUTO_CANCEL removes the notification once it is tapped.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // The first gift gets Integer.MAX_VALUE, the next Integer.MAX_VALUE - 1, and so
                // on.
                manager.notify(notificationIds.getAndDecrement(), notification);
            }
        }
        // The login finishes in setRememberState once the user info is stored; a null present list
        // skips the notifications but still reaches this call.
        presenter.loadUserInfo();
    }

    /**
     * The user info is stored: the login is complete.
     */
    @Override
    public void setRememberState(boolean checked) {
        showToast("登录成功！");
        finish();
    }

    @Override
    public void showLoginError(String error) {
        // Every login error ends here: the message is shown and the screen closes.
        showToast(error);
        finish();
    }

    @Override
    public void showLoading() {
        showSpotDialog();
    }

    @Override
    public void hideLoading() {
        dismissSpotDialog();
    }

    @Override
    public void onDestroy() {
        // Dismissed first, so a spot dialog still showing when a callback finishes the screen does
        // not outlive it.
        dismissSpotDialog();
        presenter.detachView();
        super.onDestroy();
    }
}

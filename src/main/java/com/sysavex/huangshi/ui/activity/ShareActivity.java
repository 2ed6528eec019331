/*
 * Share screen that loads share content through SharePresenter and posts it as a web page to
 * WeChat (chat or timeline scene) or to Weibo. initUiAndListener attaches the presenter, registers
 * both SDK clients and decodes the launcher thumbnail once into thumbBitmap and its compressed
 * bytes, thumbData. It then asks for the share info, which showShareInfo stores in share. The
 * quick-share button opens a bottom dialog whose three entries each close it and start one share
 * path, and Weibo results come back through onNewIntent to onResponse.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import app.presenter.SharePresenter;
import app.view.ShareInfoView;

import app.module.ActivityModule;

import butterknife.OnClick;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.NormalActivity;
import com.sysavex.huangshi.bean.Share;
import com.sysavex.huangshi.bean.ShareInfoResponse;
import com.sysavex.huangshi.ui.dialog.DialogShare;

import app.util3.BitmapUtils;
import utils.WeiboTokenStore;

import javax.inject.Inject;

public class ShareActivity extends NormalActivity implements ShareInfoView, IWeiboHandler.Response {

    @Inject
    public SharePresenter presenter;

    /**
     * A single Weibo page object reused by every Weibo share. Its thumbnail is set once in
     * initUiAndListener, and buildWebpageObject overwrites its text fields on each call.
     */
    public WebpageObject webpage = new WebpageObject();
    public IWXAPI wxApi;
    public IWeiboShareAPI weiboApi;
    /**
     * Stays null until showShareInfo runs; sharing before the info loads does nothing.
     */
    public Share share;
    public Bitmap thumbBitmap;
    /**
     * Compressed bytes of thumbBitmap, used as the thumbnail of every WeChat message.
     */
    public byte[] thumbData;

    @OnClick({R.id.btn_quick_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_quick_share:
                showShareDialog();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_share;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectShareActivity(this);
    }

    @Override
    public void initUiAndListener() {
        //register presenter
        presenter.attachView(this);

        //wechat sdk
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        //weibo sdk
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();

        // The thumbnail is prepared before loadShareInfo, so both share paths already have it when
        // the share info arrives.
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_share);
        webpage.setThumbImage(thumbBitmap);
        thumbData = BitmapUtils.compressBitmap(thumbBitmap, false);

        presenter.loadShareInfo();
    }

    /**
     * Shows the dialog before looking up its text views, then wires each view to dismiss the
     * dialog and start one share path. A new dialog is built on every click.
     */
    public final void showShareDialog() {
        final DialogShare dialog = new DialogShare(this, R.style.MyDialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mydialogstyle);
        dialog.show();

        TextView tv_weixin = (TextView) dialog.findViewById(R.id.tv_wechat);
        TextView tv_weixin_circle = (TextView) dialog.findViewById(R.id.tv_wechatfriend);
        TextView tv_weibo = (TextView) dialog.findViewById(R.id.tv_weibo);

        tv_weixin.setOnClickListener(view -> {
            dialog.dismiss();
            shareToWechat(0);
        });
        tv_weixin_circle.setOnClickListener(view -> {
            dialog.dismiss();
            shareToWechat(1);
        });
        tv_weibo.setOnClickListener(view -> {
            dialog.dismiss();
            shareToWeibo();
        });
    }

    //分享网页到微信
    public void shareToWechat(int scene) {
        if (share == null) {
            return;
        }
        // The scene comes from the dialog: 0 for the chat entry and 1 for the timeline entry. The
        // page carries share's url, title and content plus thumbData.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = share.getUrl();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = share.getTitle();
        msg.description = share.getContent();
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "webpage" followed by the current epoch milliseconds, so each request gets a
        // distinct tag unless two are built in the same millisecond.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;

        wxApi.sendReq(req);
    }

    public final String buildTransaction(final String type) {
        // A null type gives only the millisecond count; otherwise the type comes first. For
        // example, type "webpage" at 1000 ms gives "webpage1000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //微博
    public void shareToWeibo() {
        if (share == null) {
            return;
        }
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // buildWebpageObject reads share, which the check above guarantees is set.
        weiboMessage.mediaObject = buildWebpageObject();

        TextObject textObject = new TextObject();
        textObject.text = share.getContent();
        weiboMessage.textObject = textObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // A plain millisecond count with no type prefix, unlike the WeChat transaction.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        Oauth2AccessToken accessToken;
        if (weiboApi.getWeiboAppSupportAPI() == -1) {//未安装微博客户端
            AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.redirect.example",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            // The stored token, if any, is passed to sendRequest, and an empty string is sent when
            // there is none. A token received during the request is parsed from the result bundle
            // and written back to WeiboTokenStore.
            accessToken = WeiboTokenStore.readAccessToken(ShareActivity.this.getApplicationContext());
            String token = "";
            if (accessToken != null) {
                token = accessToken.getToken();
            }
            weiboApi.sendRequest(ShareActivity.this, request, authInfo, token, new WeiboAuthListener() {
                @Override
                public void onComplete(Bundle bundle) {
                    Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                    WeiboTokenStore.writeAccessToken(ShareActivity.this.getApplicationContext(), newToken);
                    Toast.makeText(ShareActivity.this.getApplicationContext(), "onAuthorizeComplete token = " + newToken.getToken(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onWeiboException(WeiboException e) {
                    e.getMessage();
                }

                @Override
                public void onCancel() {
                }
            });
        } else {//安装了微博客户端
            // With a supporting client, the request is sent without auth info or token.
            weiboApi.sendRequest(ShareActivity.this, request);
        }
    }

    public final WebpageObject buildWebpageObject() {
        // Each call sets a fresh GUID and copies title, description, action URL and default text
        // from share. share must be non-null, which shareToWeibo checks before calling.
        webpage.identify = Utility.generateGUID();
        webpage.title = share.getTitle();
        webpage.description = share.getContent();
        webpage.actionUrl = share.getUrl();
        webpage.defaultText = share.getContent();
        return webpage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter attached in initUiAndListener.
        presenter.detachView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        weiboApi.handleWeiboResponse(intent, this);//当前应用唤起微博分享后，返回当前应用
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        System.out.println(">>>>>>>>>>>>>>>>>>errCodeWeibo:<<<<<<<<<<<<" + baseResponse.errCode);
        // Only ERR_OK and ERR_FAIL show a toast; any other code is only printed.
        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK ://分享成功
                showToast("分享成功");
                break;
            case WBConstants.ErrorCode.ERR_FAIL://分享失败
                showToast("分享失败");
                break;
        }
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
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showShareInfo(ShareInfoResponse.DataBean data) {
        // Each call replaces any earlier Share, copying content, image path, title and url from
        // the response.
        share = new Share();
        share.setContent(data.getContent());
        share.setImgPath(data.getImagePath());
        share.setTitle(data.getTitle());
        share.setUrl(data.getUrl());
    }

    @Override
    public void onShareSuccess() {
        // On the presenter's success callback, opens LoginActivity and closes this share screen.
        startActivity(new Intent(ShareActivity.this, LoginActivity.class));
        finish();
    }
}

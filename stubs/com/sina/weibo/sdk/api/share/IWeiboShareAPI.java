// Stand-in for the Weibo SDK (old 3.x API) IWeiboShareAPI: not the vendor's code.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {
    boolean registerApp();

    /** The share API level of the installed Weibo app, or -1 when none is installed. */
    int getWeiboAppSupportAPI();

    /** Shares through the installed Weibo app. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

    /** Shares through Weibo's web authorisation when no app is installed. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                        String token, WeiboAuthListener listener);

    /** Reads a share outcome that came back in an Intent and hands it to handler. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}

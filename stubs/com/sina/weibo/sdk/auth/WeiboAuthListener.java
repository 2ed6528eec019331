// Stand-in for the Weibo SDK (old 3.x API) WeiboAuthListener: not the vendor's code.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    /** values holds the token fields (see Oauth2AccessToken.parseAccessToken). */
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}

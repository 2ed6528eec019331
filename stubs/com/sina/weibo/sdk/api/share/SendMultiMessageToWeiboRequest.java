// Stand-in for the Weibo SDK (old 3.x API) SendMultiMessageToWeiboRequest: not the vendor's code.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
    public String transaction;
    public WeiboMultiMessage multiMessage;
}

// Stand-in for the Weibo SDK (old 3.x API) WeiboMultiMessage: not the vendor's code.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public WebpageObject mediaObject;
}

// Stand-in for the Weibo SDK (old 3.x API) WeiboException: not the vendor's code.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}

// Stand-in for the Weibo SDK (old 3.x API) BaseResponse: not the vendor's code.
// The outcome of a share; errCode is one of WBConstants.ErrorCode.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}

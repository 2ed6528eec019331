// Stand-in for the Weibo SDK (old 3.x API) WBConstants: not the vendor's code.
package com.sina.weibo.sdk.constant;

public final class WBConstants {
    private WBConstants() {
    }

    /** Outcome codes of a share. */
    public static final class ErrorCode {
        public static final int ERR_OK = 0;
        public static final int ERR_CANCEL = 1;
        public static final int ERR_FAIL = 2;

        private ErrorCode() {
        }
    }

    /** Intent extras that carry a share outcome back to the app. */
    public static final class Response {
        public static final String ERRCODE = "weibo_resp_errcode";
        public static final String ERRMSG = "weibo_resp_errstr";
        public static final String TRANSACTION = "weibo_resp_transaction";

        private Response() {
        }
    }
}

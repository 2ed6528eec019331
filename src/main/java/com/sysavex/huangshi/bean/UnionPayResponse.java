package com.sysavex.huangshi.bean;

/**
 * Reply of unionpay/doPay: the pay order and the request to hand to the pay channel (for UnionPay a
 * JSON string with the key "tn").
 */
public class UnionPayResponse {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String payOrderId;
        /**
         * A JSON string, not an object. Parse it and take the "tn" value before starting a
         * UnionPay payment; other channels read it in their own way.
         */
        private String appPayRequest;

        public String getPayOrderId() {
            return payOrderId;
        }

        public void setPayOrderId(String payOrderId) {
            this.payOrderId = payOrderId;
        }

        public String getAppPayRequest() {
            return appPayRequest;
        }

        public void setAppPayRequest(String appPayRequest) {
            this.appPayRequest = appPayRequest;
        }
    }
}

/*
 * Wraps a reply code and message around a nested object whose only field is the order id string.
 * The id is reached through getData().getRltOrderId(), and getData returns null until setData has
 * stored an object.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of unionpay/doOrderCreate: rltOrderId identifies the created pay order for unionpay/doPay.
 */
public class DoOrderCreateBean {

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

    /**
     * This class holds a single string field and does no checks, so an empty or null id passes
     * through as it is.
     */
    public static class DataBean {

        private String rltOrderId;

        public String getRltOrderId() {
            return rltOrderId;
        }

        public void setRltOrderId(String rltOrderId) {
            this.rltOrderId = rltOrderId;
        }
    }
}

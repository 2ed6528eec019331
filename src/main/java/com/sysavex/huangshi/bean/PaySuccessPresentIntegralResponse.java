/*
 * Holds a status code, a message and a data object whose single field is the number of points
 * granted, kept as text.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of consumePresentIntegral/paySuccessPresentIntegral: the points granted for a paid order.
 */
public class PaySuccessPresentIntegralResponse {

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

        /**
         * presentIntegral is a string that stays null until set, so showing or adding it needs a
         * null check and a parse first.
         */
        private String presentIntegral;

        public String getPresentIntegral() {
            return presentIntegral;
        }

        public void setPresentIntegral(String presentIntegral) {
            this.presentIntegral = presentIntegral;
        }
    }
}

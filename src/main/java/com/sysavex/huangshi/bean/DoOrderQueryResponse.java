/*
 * Wraps a reply code and message around a nested object that holds one status string. The status
 * is read through getData().getStatus(), and getData is null until a DataEntity has been set.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of unionpay/doOrderQuery: status "TRADE_SUCCESS" means the pay order is paid.
 */
public class DoOrderQueryResponse {

    private String code;
    private String message;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * The status is kept as free text with no checks, so any comparison against it is an
         * exact, case-sensitive string match.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

/*
 * Holds the outcome of saving a customer signature: code and message as received strings, and data
 * typed as Object so any JSON value fits without being interpreted.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of custSign/saveCustSign; callers read only code and message.
 */
public class SaveCustSignBean {

    private String code;
    private String message;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

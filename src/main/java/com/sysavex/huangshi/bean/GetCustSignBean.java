package com.sysavex.huangshi.bean;

/**
 * Reply of custSign/getCustSign: data is the sign-in status text handed to the sign query.
 */
public class GetCustSignBean {

    private String code;
    private String message;
    /**
     * A plain string rather than an object, and null when the reply omits it.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

package com.sysavex.huangshi.bean;

/**
 * Reply of the card recharge and coupon binding calls; callers read only code and message, data is
 * whatever the backend adds.
 */
public class AccountRechargeByParkCardResponse {

    private String code;
    private String message;
    /**
     * Left as Object because its shape is up to the backend; check its type before any cast.
     */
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

package com.sysavex.huangshi.bean;

/**
 * Reply of acctNoSecret/sortAcctNoSecret: data is true when the new order was saved.
 */
public class SortAcctNoSecretBean {

    private String code;
    private String message;
    /**
     * A primitive, so it is false until set; a reply without data reads the same as an unsaved
     * order.
     */
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}

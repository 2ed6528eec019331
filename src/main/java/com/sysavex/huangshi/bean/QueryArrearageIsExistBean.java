/*
 * Wraps a status code, a message and a data object holding two ints about the user's login and
 * arrears.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of home/queryArrearageIsExist: whether the user is logged in and how many orders are in
 * arrears.
 */
public class QueryArrearageIsExistBean {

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
     * isLogin 0 hides the arrears badge.
     */
    public static class DataBean {

        /**
         * isLogin and arrearageNum are primitives that read 0 when unset, so a reply without them
         * looks like a logged-out user with no arrears. getData() itself may be null and needs a
         * check first.
         */
        private int isLogin;
        private int arrearageNum;

        public int getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(int isLogin) {
            this.isLogin = isLogin;
        }

        public int getArrearageNum() {
            return arrearageNum;
        }

        public void setArrearageNum(int arrearageNum) {
            this.arrearageNum = arrearageNum;
        }
    }
}

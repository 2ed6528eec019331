/*
 * Holds the reply for operator info: a code and message around a record with a service phone
 * number and an activity flag. Both record values are strings and are null until set.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of appOrg/queryOrgInfoByOrgId: the operator's service phone and whether the activity icon
 * is shown ("1").
 */
public class GetTicketResponse {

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

        private String phone;
        /**
         * The flag is a string, so a test must compare text. Writing
         * "1".equals(getIsOpenActivity()) is false for null and for any other value, including
         * "01".
         */
        private String isOpenActivity;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIsOpenActivity() {
            return isOpenActivity;
        }

        public void setIsOpenActivity(String isOpenActivity) {
            this.isOpenActivity = isOpenActivity;
        }
    }
}

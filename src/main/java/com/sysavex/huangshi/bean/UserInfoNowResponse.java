/*
 * Holds the account reply of the logged-in user: code and message give the outcome, and data
 * carries identity, points, payment and notification settings. Most values are strings as
 * received, so flag tests compare text, while isPresent is an int.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of user/queryUserInfo: the logged-in user's account data, stored whole by
 * AppDataStore.saveUserInfo.
 */
public class UserInfoNowResponse {

    private String code;
    private String message;
    /**
     * Null when the reply has no data; check it before storing the reply or reading fields.
     */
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
     * Flags are digit strings: isPettyPayPass "0" means no petty-pay password, pettyPayState and
     * msgPushState "0" mean off. isPresent 0 means the user has no car yet (shows the bind-car
     * offer). totalScore is the points total.
     */
    public static class DataBean {

        private String custId;
        private String phone;
        private String orgId;
        private String operCode;
        /**
         * Points kept as text; parse before any arithmetic, so "150" becomes 150.
         */
        private String totalScore;
        /**
         * A primitive int, so a reply without it reads 0 and the bind-car offer shows as if the
         * user had no car.
         */
        private int isPresent;
        private String passwordExits;
        /**
         * Test with "0".equals(isPettyPayPass); a missing value is null and then matches neither
         * "0" nor any other flag.
         */
        private String isPettyPayPass;
        /**
         * Amount kept as text; parse it before any comparison or arithmetic.
         */
        private String pettyPayAmount;
        /**
         * Same string convention as isPettyPayPass: "0" means off, and null fails the test for
         * "0".
         */
        private String pettyPayState;
        /**
         * Follows pettyPayState's convention, so a null value is not treated as off by a "0" test.
         */
        private String msgPushState;
        private String openAcctType;

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOperCode() {
            return operCode;
        }

        public void setOperCode(String operCode) {
            this.operCode = operCode;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public int getIsPresent() {
            return isPresent;
        }

        public void setIsPresent(int isPresent) {
            this.isPresent = isPresent;
        }

        public String getPasswordExits() {
            return passwordExits;
        }

        public void setPasswordExits(String passwordExits) {
            this.passwordExits = passwordExits;
        }

        public String getIsPettyPayPass() {
            return isPettyPayPass;
        }

        public void setIsPettyPayPass(String isPettyPayPass) {
            this.isPettyPayPass = isPettyPayPass;
        }

        public String getPettyPayAmount() {
            return pettyPayAmount;
        }

        public void setPettyPayAmount(String pettyPayAmount) {
            this.pettyPayAmount = pettyPayAmount;
        }

        public String getPettyPayState() {
            return pettyPayState;
        }

        public void setPettyPayState(String pettyPayState) {
            this.pettyPayState = pettyPayState;
        }

        public String getMsgPushState() {
            return msgPushState;
        }

        public void setMsgPushState(String msgPushState) {
            this.msgPushState = msgPushState;
        }

        public String getOpenAcctType() {
            return openAcctType;
        }

        public void setOpenAcctType(String openAcctType) {
            this.openAcctType = openAcctType;
        }
    }
}

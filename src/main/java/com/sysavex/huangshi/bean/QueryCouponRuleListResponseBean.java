/*
 * Holds the reply of the coupon-rule query as plain fields: a code and message, plus a list of
 * DataBean rules. Each rule is a Serializable set of strings, so a whole rule can be put into an
 * Intent extra. The accessors only store and return fields; nothing here parses, checks or copies
 * a value.
 */
package com.sysavex.huangshi.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of couponRule/queryCouponRuleList: the coupons that can be bought with points.
 */
public class QueryCouponRuleListResponseBean {

    /**
     * Nothing in this class assigns code or message, so each stays null until a setter runs.
     */
    private String code;
    private String message;
    /**
     * The field is typed as ArrayList, so setData needs that concrete type. getData returns the
     * stored list itself, so a caller that edits it changes this reply too.
     */
    private ArrayList<DataBean> data;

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * One coupon rule; needIntegral is its price in points and currentIntegral the user's points,
     * both digit strings. Passed to CertificateInfoActivity as the "data" extra.
     */
    public static class DataBean implements Serializable {

        /**
         * DataBean is a static nested class, so it serializes without an enclosing reply object.
         * All of its fields are Strings, which are themselves Serializable.
         */
        private String cardNo;
        private String cardName;
        private String cardContent;
        private String fullCutValueAllName;
        /**
         * Because both point values are strings, they must be parsed before a price check.
         * Compared as text, "900" sorts after "1000".
         */
        private String needIntegral;
        private String currentIntegral;
        /**
         * validDays is also kept as text, and nothing here checks that it holds a number.
         */
        private String validDays;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardContent() {
            return cardContent;
        }

        public void setCardContent(String cardContent) {
            this.cardContent = cardContent;
        }

        public String getFullCutValueAllName() {
            return fullCutValueAllName;
        }

        public void setFullCutValueAllName(String fullCutValueAllName) {
            this.fullCutValueAllName = fullCutValueAllName;
        }

        public String getNeedIntegral() {
            return needIntegral;
        }

        public void setNeedIntegral(String needIntegral) {
            this.needIntegral = needIntegral;
        }

        public String getCurrentIntegral() {
            return currentIntegral;
        }

        public void setCurrentIntegral(String currentIntegral) {
            this.currentIntegral = currentIntegral;
        }

        public String getValidDays() {
            return validDays;
        }

        public void setValidDays(String validDays) {
            this.validDays = validDays;
        }
    }
}

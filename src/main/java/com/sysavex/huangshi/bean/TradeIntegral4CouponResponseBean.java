/*
 * Holds the reply of a points-for-coupons trade: code and message give the outcome, and data
 * describes the batch bought, with its coupon rule nested inside. The data classes implement
 * Serializable so the batch can go into an Intent as a whole; the outer reply class does not.
 */
package com.sysavex.huangshi.bean;

import java.io.Serializable;

/**
 * Reply of integral/tradeIntegral4Coupon: the coupons just bought with points.
 */
public class TradeIntegral4CouponResponseBean {

    private String code;
    private String message;
    /**
     * Null when the trade returned no data, so check it before passing it on.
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
     * tradeNum coupons of couponRule, valid from effDate to expDate (epoch milliseconds). Passed to
     * CertificateInfoChangeOKActivity as the "data" extra.
     */
    public static class DataBean implements Serializable {

        /**
         * Count kept as text; parse it before any arithmetic.
         */
        private String tradeNum;
        /**
         * A primitive long, so a missing value reads 0, which is the epoch start; 86400000 would
         * be one day later. Convert with new Date(effDate) or similar before display.
         */
        private long effDate;
        /**
         * Same convention as effDate; a value below effDate is not rejected here.
         */
        private long expDate;
        private CouponRuleBean couponRule;

        public String getTradeNum() {
            return tradeNum;
        }

        public void setTradeNum(String tradeNum) {
            this.tradeNum = tradeNum;
        }

        public long getEffDate() {
            return effDate;
        }

        public void setEffDate(long effDate) {
            this.effDate = effDate;
        }

        public long getExpDate() {
            return expDate;
        }

        public void setExpDate(long expDate) {
            this.expDate = expDate;
        }

        public CouponRuleBean getCouponRule() {
            return couponRule;
        }

        public void setCouponRule(CouponRuleBean couponRule) {
            this.couponRule = couponRule;
        }

        /**
         * Must stay Serializable too, because serializing DataBean writes this field. A
         * non-serializable field would make that throw NotSerializableException.
         */
        public static class CouponRuleBean implements Serializable {

            private String cardNo;
            private String cardName;
            private String fullCutValueAllName;
            /**
             * Points cost kept as text; parse it before any arithmetic.
             */
            private String needIntegral;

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
        }
    }
}

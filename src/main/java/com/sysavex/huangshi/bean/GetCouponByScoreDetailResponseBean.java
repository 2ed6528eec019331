/*
 * Holds the reply for one points-for-coupon exchange: a code and message wrapping a record. The
 * record holds a trade number, start and end times, a validity length and a nested coupon rule.
 * The rule carries the card number, card name, a discount description and the points cost.
 * Reaching the rule takes getData().getCouponRule(), and each step can be null until it is set.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of integral/getCouponByScoreDetail: one points-for-coupon exchange.
 */
public class GetCouponByScoreDetailResponseBean {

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
     * effDate and expDate are epoch milliseconds; validDays is how long the coupons stay valid.
     */
    public static class DataBean {

        private String tradeNum;
        /**
         * This is a primitive long, so it reads 0 until set. As a millisecond time, 0 means the
         * very start of the epoch, so a missing value shows as that date rather than as blank.
         */
        private long effDate;
        /**
         * This also reads 0 when unset, just like effDate. Nothing here checks that it comes after
         * effDate.
         */
        private long expDate;
        /**
         * This is kept as text, so any day arithmetic with it needs parsing first. For example,
         * "30" becomes 30 through Integer.parseInt.
         */
        private String validDays;
        /**
         * This is null until setCouponRule runs, so a reader must check it before it reads the
         * card fields.
         */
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

        public String getValidDays() {
            return validDays;
        }

        public void setValidDays(String validDays) {
            this.validDays = validDays;
        }

        public CouponRuleBean getCouponRule() {
            return couponRule;
        }

        public void setCouponRule(CouponRuleBean couponRule) {
            this.couponRule = couponRule;
        }

        public static class CouponRuleBean {

            private String cardNo;
            private String cardName;
            private String fullCutValueAllName;
            /**
             * The points cost is a string. To compare it with a points balance, parse it first.
             * For example, "200" becomes 200.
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

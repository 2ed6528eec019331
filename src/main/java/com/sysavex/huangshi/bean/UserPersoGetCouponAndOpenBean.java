/*
 * Holds the reply that grants login-activity coupons: code and message give the outcome, and data
 * carries two int switches plus the list of coupon rules. Values are kept as received; the
 * switches decide whether the dialog shows, and the list supplies what it shows.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of couponPerson/userPersoGetCouponAndOpen: the coupons granted by the login activity and
 * whether to show them.
 */
public class UserPersoGetCouponAndOpenBean {

    private String code;
    private String message;
    /**
     * Null when the reply has no data; check it before reading the switches.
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
     * Both isActivity and isOpen must be 1 for the coupon dialog to show.
     */
    public static class DataBean {

        /**
         * A primitive int, so a missing value reads 0 and, under the both-1 rule, keeps the dialog
         * hidden. For example, isActivity 1 with isOpen 0 also hides it.
         */
        private int isActivity;
        private int isOpen;
        /**
         * Null when the reply omits it, so test it before iterating, even when both switches are
         * 1.
         */
        private List<TdCCouponRuleDTOsBean> tdCCouponRuleDTOs;

        public int getIsActivity() {
            return isActivity;
        }

        public void setIsActivity(int isActivity) {
            this.isActivity = isActivity;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public List<TdCCouponRuleDTOsBean> getTdCCouponRuleDTOs() {
            return tdCCouponRuleDTOs;
        }

        public void setTdCCouponRuleDTOs(List<TdCCouponRuleDTOsBean> tdCCouponRuleDTOs) {
            this.tdCCouponRuleDTOs = tdCCouponRuleDTOs;
        }

        /**
         * extendReark is spelled as the backend sends it; discValue is fen as a digit string.
         */
        public static class TdCCouponRuleDTOsBean {

            private String cardName;
            /**
             * Parse before any arithmetic; for example, "500" fen is 5.00 yuan.
             */
            private String discValue;
            private String extendReark;
            private String fullCutValueAllName;
            /**
             * Validity wording kept as received text; no dates are parsed here.
             */
            private String validityMsg;

            public String getCardName() {
                return cardName;
            }

            public void setCardName(String cardName) {
                this.cardName = cardName;
            }

            public String getDiscValue() {
                return discValue;
            }

            public void setDiscValue(String discValue) {
                this.discValue = discValue;
            }

            public String getExtendReark() {
                return extendReark;
            }

            public void setExtendReark(String extendReark) {
                this.extendReark = extendReark;
            }

            public String getFullCutValueAllName() {
                return fullCutValueAllName;
            }

            public void setFullCutValueAllName(String fullCutValueAllName) {
                this.fullCutValueAllName = fullCutValueAllName;
            }

            public String getValidityMsg() {
                return validityMsg;
            }

            public void setValidityMsg(String validityMsg) {
                this.validityMsg = validityMsg;
            }
        }
    }
}

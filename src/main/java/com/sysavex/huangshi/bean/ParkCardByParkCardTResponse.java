/*
 * Holds the reply for a scanned recharge card: a code and message wrapping a record with the card
 * number and its value. Both record values are strings and are null until set.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of appAcctRecharge/getParkCardByRechargeCard: the scanned recharge card.
 */
public class ParkCardByParkCardTResponse {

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
     * totalFee is the card's value in fen.
     */
    public static class DataBean {

        private String cardNo;
        /**
         * The value is text in fen, so it is parsed, then divided by 100 for yuan. For example,
         * "500" becomes 500, which is 5.00 yuan. Integer division would drop any fen remainder.
         */
        private String totalFee;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }
    }
}

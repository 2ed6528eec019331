/*
 * Holds the reply for a scanned entry or exit QR code: a code and message wrapping an order
 * record. The record holds a need-to-pay flag, the order id, the lot's code and name, the plate
 * number, the entry time and the stay time. Except for the flag, every record value is a string
 * and is null until set.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of keyTopQrCodeInOutPark/noCarQRcodeInOutPark: the order behind a scanned entry/exit QR
 * code.
 */
public class NoCarQRcodeInOutPark {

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
     * needPay tells whether the order must be paid before leaving; staytime is in minutes.
     */
    public static class DataBean {

        /**
         * This is a primitive boolean, so it reads false until set. A reply that never sets it
         * therefore looks like no payment is due.
         */
        private boolean needPay;
        /**
         * This is null until set. It is only a string, with no format check.
         */
        private String orderId;
        private String parkCode;
        private String parkName;
        /**
         * The plate number is kept as text, with no check on its format.
         */
        private String plateno;
        /**
         * The entry time is raw text. Nothing here parses it or relates it to staytime.
         */
        private String inparktime;
        /**
         * The minutes are kept as text and need parsing for any arithmetic. For example, "90"
         * parsed to 90 is one hour and thirty minutes.
         */
        private String staytime;

        public boolean isNeedPay() {
            return needPay;
        }

        public void setNeedPay(boolean needPay) {
            this.needPay = needPay;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getParkCode() {
            return parkCode;
        }

        public void setParkCode(String parkCode) {
            this.parkCode = parkCode;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getPlateno() {
            return plateno;
        }

        public void setPlateno(String plateno) {
            this.plateno = plateno;
        }

        public String getInparktime() {
            return inparktime;
        }

        public void setInparktime(String inparktime) {
            this.inparktime = inparktime;
        }

        public String getStaytime() {
            return staytime;
        }

        public void setStaytime(String staytime) {
            this.staytime = staytime;
        }
    }
}

/*
 * Declares the record of one parking order as a plain mutable bean nested in an otherwise empty
 * outer class, and ParkingRecordResponse2 pages hold lists of it. Every field except the owner
 * flag is a string, so callers compare and parse states and fees themselves.
 */
package com.sysavex.huangshi.bean;

/**
 * Holder of the parking record type that the record pages (ParkingRecordResponse2) list.
 */
public class ParkingRecordResponse {

    /**
     * One parking order. orderState "2" is awaiting payment and "5" in arrears; orderSourceType "5"
     * marks an order whose fee is not shown. payFee and unPayFee are fen as digit strings;
     * parkDuration is the stay as the backend formats it.
     */
    public static class DataEntity {

        /**
         * Every string field starts as null and stays null until set, so code reading an order
         * that lacks a field gets null, not an empty string.
         */
        private String orderId;
        private String parkCode;
        private String parkName;
        private String orgId;
        private String carNumber;
        private String carNumberColor;
        /**
         * orderState and orderSourceType are compared as strings: "2".equals(getOrderState()) is
         * false for a missing state, while getOrderState().equals("2") would throw.
         */
        private String orderState;
        private String orderSourceType;
        private String parkInTime;
        private String parkOutTime;
        private String parkDuration;
        /**
         * payFee and unPayFee need parsing before arithmetic: "1250" fen divided by 100 is 12.50
         * yuan, and Integer.parseInt throws on null or on a decimal such as "12.5".
         */
        private String payFee;
        private String unPayFee;
        /**
         * carNumberOwner is a primitive, so it reads false when never set, and an absent value
         * cannot be told apart from an explicit false.
         */
        private boolean carNumberOwner;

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

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getCarNumberColor() {
            return carNumberColor;
        }

        public void setCarNumberColor(String carNumberColor) {
            this.carNumberColor = carNumberColor;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getOrderSourceType() {
            return orderSourceType;
        }

        public void setOrderSourceType(String orderSourceType) {
            this.orderSourceType = orderSourceType;
        }

        public String getParkInTime() {
            return parkInTime;
        }

        public void setParkInTime(String parkInTime) {
            this.parkInTime = parkInTime;
        }

        public String getParkOutTime() {
            return parkOutTime;
        }

        public void setParkOutTime(String parkOutTime) {
            this.parkOutTime = parkOutTime;
        }

        public String getParkDuration() {
            return parkDuration;
        }

        public void setParkDuration(String parkDuration) {
            this.parkDuration = parkDuration;
        }

        public String getPayFee() {
            return payFee;
        }

        public void setPayFee(String payFee) {
            this.payFee = payFee;
        }

        public String getUnPayFee() {
            return unPayFee;
        }

        public void setUnPayFee(String unPayFee) {
            this.unPayFee = unPayFee;
        }

        public boolean isCarNumberOwner() {
            return carNumberOwner;
        }

        public void setCarNumberOwner(boolean carNumberOwner) {
            this.carNumberOwner = carNumberOwner;
        }
    }
}

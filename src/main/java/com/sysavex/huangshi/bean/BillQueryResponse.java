/*
 * Holds the parsed reply of one parking-bill query: a code and message envelope around a single
 * DataEntity with the order, the car, the times and the fees. The classes only store values
 * through plain getters and setters. Nothing is computed or checked, so whatever fills them
 * decides every value, and readers must handle nulls themselves. Most numeric values are kept as
 * strings and need parsing before arithmetic. carNumberOwner and businessUsedType are primitives,
 * so they read false and 0 when never set.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of queryParkOrder/billQuery: the bill of one parking order, after any chosen coupon.
 */
public class BillQueryResponse {

    /**
     * Result code kept as a String, so callers compare it as text with equals rather than as a
     * number.
     */
    private String code;
    private String message;
    /**
     * The single bill; it stays null when never set, so test it for null before reading any field
     * through getData().
     */
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Amounts are fen as digit strings; staytime is a digit string of minutes. orderFee is the
     * amount due after the discount, orderTotalFee the amount before it.
     * billQueryArrearageIsDiscount "0" means no coupon may be used; businessUsedType 1 means a
     * merchant ticket was applied (businessFee).
     */
    public static class DataEntity {

        private String orderId;
        private String parkName;
        private String plateno;
        private String carType;
        private String carNumberColor;
        private String orgId;
        private String inparktime;
        private String outtime;
        /**
         * Minutes as text here, while CarFee's DataBean keeps staytime as an int, so copying it
         * across needs a parse such as Integer.parseInt, which throws NumberFormatException on
         * null, empty or non-digit text.
         */
        private String staytime;
        /**
         * orderTotalFee and orderFee are both text, so compare or subtract them only after
         * parsing; compared as strings, "900" ranks above "1000" because '9' sorts after '1'.
         */
        private String orderTotalFee;
        private String orderFee;
        private String discountType;
        private String discountFee;
        private String discountDesc;
        private String due;
        /**
         * Compared as text. A null value is not the same as "0": a test written as
         * "0".equals(value) is false for null, so a missing flag does not read as the "0" case.
         */
        private String billQueryArrearageIsDiscount;
        /**
         * Primitive, so it reads false, not null, when the value is absent or never set.
         */
        private boolean carNumberOwner;
        /**
         * Primitive int: when absent or never set it reads 0, which is distinct from the value 1
         * that marks an applied merchant ticket.
         */
        private int businessUsedType;
        private String businessFee;
        /**
         * Kept as raw text; nothing here parses it or checks its range.
         */
        private String appOrderTimeout;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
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

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getCarNumberColor() {
            return carNumberColor;
        }

        public void setCarNumberColor(String carNumberColor) {
            this.carNumberColor = carNumberColor;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getInparktime() {
            return inparktime;
        }

        public void setInparktime(String inparktime) {
            this.inparktime = inparktime;
        }

        public String getOuttime() {
            return outtime;
        }

        public void setOuttime(String outtime) {
            this.outtime = outtime;
        }

        public String getStaytime() {
            return staytime;
        }

        public void setStaytime(String staytime) {
            this.staytime = staytime;
        }

        public String getOrderTotalFee() {
            return orderTotalFee;
        }

        public void setOrderTotalFee(String orderTotalFee) {
            this.orderTotalFee = orderTotalFee;
        }

        public String getOrderFee() {
            return orderFee;
        }

        public void setOrderFee(String orderFee) {
            this.orderFee = orderFee;
        }

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public String getDiscountFee() {
            return discountFee;
        }

        public void setDiscountFee(String discountFee) {
            this.discountFee = discountFee;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public String getDue() {
            return due;
        }

        public void setDue(String due) {
            this.due = due;
        }

        public String getBillQueryArrearageIsDiscount() {
            return billQueryArrearageIsDiscount;
        }

        public void setBillQueryArrearageIsDiscount(String billQueryArrearageIsDiscount) {
            this.billQueryArrearageIsDiscount = billQueryArrearageIsDiscount;
        }

        public boolean isCarNumberOwner() {
            return carNumberOwner;
        }

        public void setCarNumberOwner(boolean carNumberOwner) {
            this.carNumberOwner = carNumberOwner;
        }

        public int getBusinessUsedType() {
            return businessUsedType;
        }

        public void setBusinessUsedType(int businessUsedType) {
            this.businessUsedType = businessUsedType;
        }

        public String getBusinessFee() {
            return businessFee;
        }

        public void setBusinessFee(String businessFee) {
            this.businessFee = businessFee;
        }

        public String getAppOrderTimeout() {
            return appOrderTimeout;
        }

        public void setAppOrderTimeout(String appOrderTimeout) {
            this.appOrderTimeout = appOrderTimeout;
        }
    }
}

/*
 * Keeps the fee figures of one parking bill, nested as
 * CarFee.QYERYPARKCARFEERESPONSEBean.DataBean. The two outer classes hold no fields; only the
 * innermost class stores data, through plain getters and setters with no checks. Compared with
 * BillQueryResponse.DataEntity, it keeps a subset of the fields. It has carNumber where that class
 * has plateno, and it stores staytime as an int instead of text.
 */
package com.sysavex.huangshi.bean;

/**
 * Holder of the fee data the payment screen keeps after a bill query.
 */
public class CarFee {

    /**
     * Only a namespace for DataBean, with no fields or methods. Because DataBean is static, it is
     * created as new CarFee.QYERYPARKCARFEERESPONSEBean.DataBean() without any outer instance.
     */
    public static class QYERYPARKCARFEERESPONSEBean {

        /**
         * Fee summary copied from a BillQueryResponse.DataEntity by ParkingPaymentPresenter;
         * staytime is in minutes.
         */
        public static class DataBean {

            private String orderId;
            private String parkName;
            /**
             * There is no colour field beside it, so a plate colour from a bill has nowhere to go
             * in this bean.
             */
            private String carNumber;
            private String carType;
            private String orgId;
            private String inparktime;
            private String outtime;
            /**
             * An int, unlike the String staytime of BillQueryResponse.DataEntity. It defaults to 0
             * when never set, which cannot be told apart from a real stay of zero minutes.
             */
            private int staytime;
            /**
             * There is no orderTotalFee field here, so only this fee is kept, not the pre-discount
             * total.
             */
            private String orderFee;
            private String discountType;
            private String discountFee;
            private String discountDesc;
            private String due;
            /**
             * Kept as the same text as in the bill reply, so checks on it compare Strings, not
             * numbers.
             */
            private String billQueryArrearageIsDiscount;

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

            public String getCarNumber() {
                return carNumber;
            }

            public void setCarNumber(String carNumber) {
                this.carNumber = carNumber;
            }

            public String getCarType() {
                return carType;
            }

            public void setCarType(String carType) {
                this.carType = carType;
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

            public int getStaytime() {
                return staytime;
            }

            public void setStaytime(int staytime) {
                this.staytime = staytime;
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
        }
    }
}

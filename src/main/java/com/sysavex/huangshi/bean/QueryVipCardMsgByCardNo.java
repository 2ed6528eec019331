/*
 * Holds the reply to a card-number lookup: code and message give the outcome, and data lists the
 * card product with its price, discount, plate and lots. Unlike QueryUserVipCardsResponse, price
 * and discount here are doubles.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of parkvip/queryVipCardMsgByCardNo: the card product behind a card number (a list of
 * exactly one item).
 */
public class QueryVipCardMsgByCardNo {

    private String code;
    private String message;
    /**
     * Reading the product means get(0), which needs a non-null, non-empty list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * actPrice is fen, discount tenths (10 means no discount).
     */
    public static class DataBean {

        /**
         * A primitive double, so a reply without it reads as 0.0, not the 10 that means no
         * discount; for example, 8.0 is 8/10 of full price.
         */
        private double discount;
        /**
         * Fen held as a double; for example, 1500.0 is 15.00 yuan. It is 0.0 when absent.
         */
        private double actPrice;
        private String carNumber;
        private List<ParkListBean> parkList;

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getActPrice() {
            return actPrice;
        }

        public void setActPrice(double actPrice) {
            this.actPrice = actPrice;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public List<ParkListBean> getParkList() {
            return parkList;
        }

        public void setParkList(List<ParkListBean> parkList) {
            this.parkList = parkList;
        }

        public static class ParkListBean {

            private String parkName;

            public String getParkName() {
                return parkName;
            }

            public void setParkName(String parkName) {
                this.parkName = parkName;
            }
        }
    }
}

/*
 * Holds the reply listing a customer's cards: code and message give the outcome, and data carries
 * one DataBean per card, each with its own list of lots. Every value stays as received, mostly as
 * strings, so callers parse prices, discounts and flags themselves. Getters hand back the stored
 * references, so changing a returned list changes this object.
 */
package com.sysavex.huangshi.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of parkvip/queryVipCardsByCustId: the user's monthly cards.
 */
public class QueryUserVipCardsResponse {

    /**
     * Outcome code kept as a string; compare it with equals. It is null when the reply lacked it.
     */
    private String code;
    private String message;
    /**
     * Null, not empty, when the reply carried no data, so check it before iterating.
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
     * One card. cardType "1".."4" is the period; cardStatus "1" is active; actPrice is fen and
     * discount tenths, both as digit strings; saleChannel "3" marks a card sold off the app.
     * parkList holds the lots the card is valid in.
     */
    public static class DataBean {

        private String cardNo;
        private String custCardNo;
        private String cardName;
        /**
         * Period code kept as text; compare it against "1".."4" with equals rather than parsing
         * it.
         */
        private String cardType;
        private String carType;
        private String carNumber;
        /**
         * Null when absent, so "1".equals(cardStatus) is the null-tolerant form of the active
         * test.
         */
        private String cardStatus;
        /**
         * Validity bounds are kept as received text; nothing here parses dates or checks ranges.
         */
        private String effDate;
        private String expDate;
        private String parkName;
        private String parkNo;
        /**
         * Parse before any arithmetic; for example, "12000" fen is 120.00 yuan. A non-digit string
         * would make Integer.parseInt throw.
         */
        private String actPrice;
        /**
         * Text of tenths, so "8" is 8/10 of full price. The same value is a double in
         * QueryVipCardMsgByCardNo, so the two types need different handling.
         */
        private String discount;
        private String saleChannel;
        /**
         * Declared as ArrayList rather than List, so any caller of the setter must pass an
         * ArrayList.
         */
        private ArrayList<ParkListBean> parkList;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCustCardNo() {
            return custCardNo;
        }

        public void setCustCardNo(String custCardNo) {
            this.custCardNo = custCardNo;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(String cardStatus) {
            this.cardStatus = cardStatus;
        }

        public String getEffDate() {
            return effDate;
        }

        public void setEffDate(String effDate) {
            this.effDate = effDate;
        }

        public String getExpDate() {
            return expDate;
        }

        public void setExpDate(String expDate) {
            this.expDate = expDate;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getParkNo() {
            return parkNo;
        }

        public void setParkNo(String parkNo) {
            this.parkNo = parkNo;
        }

        public String getActPrice() {
            return actPrice;
        }

        public void setActPrice(String actPrice) {
            this.actPrice = actPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getSaleChannel() {
            return saleChannel;
        }

        public void setSaleChannel(String saleChannel) {
            this.saleChannel = saleChannel;
        }

        public ArrayList<ParkListBean> getParkList() {
            return parkList;
        }

        public void setParkList(ArrayList<ParkListBean> parkList) {
            this.parkList = parkList;
        }

        /**
         * Each lot keeps only its name; no lot number or other detail is held.
         */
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

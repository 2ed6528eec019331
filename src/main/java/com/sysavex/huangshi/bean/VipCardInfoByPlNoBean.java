/*
 * Holds one parsed reply listing the monthly card products a parking lot sells: a status code and
 * message, and a data block with the product list. Callers check code, then read
 * getData().getVipCardList(). Each entry carries its own price, discount and bonus amount. Price
 * is an int and the rest are strings, and that mix decides how each value must be read.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of applyVipCard/queryVipCardInfoByPlNo: the monthly card products of one lot.
 */
public class VipCardInfoByPlNoBean {

    /**
     * A String here, unlike the int status of the violation reply, so compare it with equals
     * rather than ==.
     */
    private String code;
    private String message;
    /**
     * Null until set, and the product list inside may also be null or empty.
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

    public static class DataBean {

        private List<VipCardListBean> vipCardList;

        public List<VipCardListBean> getVipCardList() {
            return vipCardList;
        }

        public void setVipCardList(List<VipCardListBean> vipCardList) {
            this.vipCardList = vipCardList;
        }

        /**
         * One product. cardType is the period code as a digit string; price is fen; discValue is
         * tenths ("" means no discount); giveFee is the amount given on top (fen, "" or "0" for
         * none).
         */
        public static class VipCardListBean {

            private String cardNo;
            private String cardName;
            /**
             * Kept as a digit string such as "1", so using it as a number needs parsing.
             */
            private String cardType;
            private String carType;
            /**
             * An int, so it reads 0 when absent. It is in fen, so 2500 reads as 25.00 yuan after
             * dividing by 100.
             */
            private int price;
            /**
             * Besides "" there is a second "no discount" case to handle: null, when the field was
             * never set.
             */
            private String discValue;
            /**
             * Both "" and "0" mean nothing given, so a check for only one of them misses the
             * other. A nonzero value such as "500" is 5.00 yuan.
             */
            private String giveFee;
            private String remark;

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

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getDiscValue() {
                return discValue;
            }

            public void setDiscValue(String discValue) {
                this.discValue = discValue;
            }

            public String getGiveFee() {
                return giveFee;
            }

            public void setGiveFee(String giveFee) {
                this.giveFee = giveFee;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}

/*
 * Describes one purchasable card so it can be handed between screens; implementing Serializable
 * lets the whole object travel inside an Intent extra. It only stores values, and no price is
 * computed from actPrice and discValue here.
 */
package com.sysavex.huangshi.bean;

import java.io.Serializable;

/**
 * The card chosen on the buy screen (new purchase or renewal); passed to CardBuyActivity as the
 * "cardInfoModel" extra. actPrice is fen, discValue tenths (10.0 means no discount).
 */
public class CardInfoModel implements Serializable {

    private String cardId;
    private String cardNo;
    private String cardName;
    private String cardType;
    private String carType;
    private String parkNo;
    /**
     * An int, so it reads 0 when never set and can hold whole units only.
     */
    private int actPrice;
    /**
     * A double, so equality tests are floating-point. A check against 10.0 matches only when
     * exactly that value was stored, which 10.0 itself allows.
     */
    private double discValue;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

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

    public String getParkNo() {
        return parkNo;
    }

    public void setParkNo(String parkNo) {
        this.parkNo = parkNo;
    }

    public int getActPrice() {
        return actPrice;
    }

    public void setActPrice(int actPrice) {
        this.actPrice = actPrice;
    }

    public double getDiscValue() {
        return discValue;
    }

    public void setDiscValue(double discValue) {
        this.discValue = discValue;
    }
}

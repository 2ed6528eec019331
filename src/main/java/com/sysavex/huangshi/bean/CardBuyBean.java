/*
 * Collects the details of one monthly card purchase before they are sent: lot, card, card and car
 * types, unit price, total, count, validity dates and plate. Every field is a String with a plain
 * getter and setter. No total or date is computed or checked here.
 */
package com.sysavex.huangshi.bean;

/**
 * A monthly card purchase as the buy screen fills it in; ApiClient.buyParkCard sends its fields to
 * vip/createVipCardOrder. Prices are fen as digit strings.
 */
public class CardBuyBean {

    private String parkId;
    private String parkCardId;
    /**
     * cardType and carType differ by one letter and are separate fields, so swapping them in a
     * setter call sends the values under the wrong names.
     */
    private String cardType;
    private String carType;
    private String cardPrice;
    /**
     * Set independently of cardPrice and cardNum; nothing here keeps these three values
     * consistent.
     */
    private String cardTotalAmount;
    private String cardNum;
    /**
     * Dates are free text; no format and no ordering between effDate and expDate is enforced.
     */
    private String effDate;
    private String expDate;
    private String carNumber;

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkCardId() {
        return parkCardId;
    }

    public void setParkCardId(String parkCardId) {
        this.parkCardId = parkCardId;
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

    public String getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(String cardPrice) {
        this.cardPrice = cardPrice;
    }

    public String getCardTotalAmount() {
        return cardTotalAmount;
    }

    public void setCardTotalAmount(String cardTotalAmount) {
        this.cardTotalAmount = cardTotalAmount;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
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

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }
}

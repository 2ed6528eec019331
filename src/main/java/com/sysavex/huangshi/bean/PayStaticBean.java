package com.sysavex.huangshi.bean;

/**
 * The payment in progress, kept across the hand-over to a pay channel so the result screen can
 * show it: the pay order, the plate(s), the amount (fen) and the channel.
 */
public class PayStaticBean {

    /**
     * Static state is process-wide: a second payment overwrites the first, and every field starts
     * null until set. payOrderId has no setter and is assigned directly.
     */
    public static String payOrderId;
    private static String carNum;
    private static String money;
    private static String payType;

    public static String getPayOrderId() {
        return payOrderId;
    }

    public static String getCarNum() {
        return carNum;
    }

    public static void setCarNum(String carNum) {
        PayStaticBean.carNum = carNum;
    }

    public static String getMoney() {
        return money;
    }

    public static void setMoney(String money) {
        PayStaticBean.money = money;
    }

    public static String getPayType() {
        return payType;
    }

    public static void setPayType(String payType) {
        PayStaticBean.payType = payType;
    }
}

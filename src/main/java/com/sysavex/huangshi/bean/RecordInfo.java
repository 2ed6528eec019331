/*
 * Each instance serves two roles: plain getters and setters for the JSON, and a Parcelable passed
 * between screens. The parcel constructor reads the three strings in the order writeToParcel
 * writes them, and Android uses CREATOR to rebuild instances.
 */
package com.sysavex.huangshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One arrears order to settle: the order, its lot and the amount still unpaid (fen). Sent as the
 * recordArreaInfos JSON of appAccountPay/accountPay and passed between the arrears screens.
 */
public class RecordInfo implements Parcelable {

    private String orderId;
    private String parkId;
    /**
     * Fen as a digit string; for example, "350" is 3.50 yuan.
     */
    private String orderNotPayFee;

    /**
     * Leaves all three fields null until the setters run.
     */
    public RecordInfo() {
    }

    public RecordInfo(String orderId, String parkId, String orderNotPayFee) {
        this.orderId = orderId;
        this.parkId = parkId;
        this.orderNotPayFee = orderNotPayFee;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getOrderNotPayFee() {
        return orderNotPayFee;
    }

    public void setOrderNotPayFee(String orderNotPayFee) {
        this.orderNotPayFee = orderNotPayFee;
    }

    /**
     * Must read in the same order writeToParcel writes: orderId, parkId, orderNotPayFee. Swapping
     * two reads would put the values in the wrong fields. Null strings survive the round trip.
     */
    protected RecordInfo(Parcel in) {
        orderId = in.readString();
        parkId = in.readString();
        orderNotPayFee = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(parkId);
        dest.writeString(orderNotPayFee);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public static final Creator<RecordInfo> CREATOR = new Creator<RecordInfo>() {
        @Override
        public RecordInfo createFromParcel(Parcel in) {
            return new RecordInfo(in);
        }

        @Override
        public RecordInfo[] newArray(int size) {
            return new RecordInfo[size];
        }
    };
}

/*
 * Holds the reply to creating a monthly card order: a code and message around one DataBean with
 * the order id, fee and plate. Only DataBean implements Parcelable, so the order can be placed in
 * an Intent but the whole reply cannot. Values are stored as given, with no checks.
 */
package com.sysavex.huangshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of vip/createVipCardOrder: the order created for a monthly card purchase.
 */
public class CreateCardCoupons {

    private String code;
    private String message;
    /**
     * Null until set, so check it before calling getData().getOrderId().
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

    /**
     * The order to pay; orderFee is fen. Passed to PayVipCardActivity as the "card_info" extra.
     */
    public static class DataBean implements Parcelable {

        private String orderId;
        /**
         * The fee is kept as text and must be parsed before arithmetic; Integer.parseInt throws
         * NumberFormatException on a null or empty value.
         */
        private String orderFee;
        private String carNumber;

        /**
         * Kept beside the Parcel constructor so instances can still be made empty and filled by
         * setters.
         */
        public DataBean() {
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderFee() {
            return orderFee;
        }

        public void setOrderFee(String orderFee) {
            this.orderFee = orderFee;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        /**
         * Reads orderId, orderFee and carNumber in the order writeToParcel writes them. Parcel
         * reads by position, not by name, so both methods must change together.
         */
        protected DataBean(Parcel in) {
            orderId = in.readString();
            orderFee = in.readString();
            carNumber = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderId);
            dest.writeString(orderFee);
            dest.writeString(carNumber);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}

/*
 * Models the reply listing paid orders that can still be invoiced. Each order is Parcelable so the
 * user's chosen ones can be passed between screens. writeToParcel and the Parcel constructor
 * handle the six fields in the same fixed order, and CREATOR rebuilds an order for the framework.
 */
package com.sysavex.huangshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reply of invoice/queryRntPayOrderForInvoice: the paid orders that can still be invoiced.
 */
public class QueryRntPayOrderForInvoiceBean {

    private String code;
    private String message;
    /**
     * getData returns the stored list, so a caller that removes chosen orders changes this reply.
     */
    private ArrayList<DataBean> data;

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * One order. The chosen ones are sent back whole as orderList of
     * invoice/openTicketForCustInvoiceHisInfo. orderActFee is fen as a digit string.
     */
    public static class DataBean implements Parcelable {

        private String orderId;
        /**
         * orderDate is a long of milliseconds and is 0 until set.
         */
        private long orderDate;
        /**
         * orderType is an int, parcelled with writeInt/readInt between the long and the fee
         * string.
         */
        private int orderType;
        /**
         * To show the fee in yuan, parse it and divide by 100. For example, "1250" becomes 12.50.
         */
        private String orderActFee;
        private String carNumber;
        private String plName;

        /**
         * The no-argument constructor builds an empty order to fill through setters.
         */
        public DataBean() {
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public long getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(long orderDate) {
            this.orderDate = orderDate;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getOrderActFee() {
            return orderActFee;
        }

        public void setOrderActFee(String orderActFee) {
            this.orderActFee = orderActFee;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getPlName() {
            return plName;
        }

        public void setPlName(String plName) {
            this.plName = plName;
        }

        /**
         * The reads follow the write order exactly: string, long, int, then three strings. Moving
         * one read shifts every value after it.
         */
        protected DataBean(Parcel in) {
            orderId = in.readString();
            orderDate = in.readLong();
            orderType = in.readInt();
            orderActFee = in.readString();
            carNumber = in.readString();
            plName = in.readString();
        }

        /**
         * flags is ignored, and all six fields are written on each call.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderId);
            dest.writeLong(orderDate);
            dest.writeInt(orderType);
            dest.writeString(orderActFee);
            dest.writeString(carNumber);
            dest.writeString(plName);
        }

        /**
         * Returning 0 declares that no file descriptors are in the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The framework finds this public static final CREATOR by name to rebuild orders, and
         * newArray sizes arrays of them.
         */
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

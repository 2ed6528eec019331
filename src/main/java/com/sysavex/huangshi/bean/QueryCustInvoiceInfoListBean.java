/*
 * Models the reply listing the user's saved invoice titles. Each title is a Parcelable made of
 * eleven strings, so it can be passed to other screens whole. writeToParcel and the Parcel
 * constructor handle the fields in the same fixed order, and CREATOR lets the framework rebuild a
 * title.
 */
package com.sysavex.huangshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reply of invoice/queryCustInvoiceInfoList: the user's saved invoice titles.
 */
public class QueryCustInvoiceInfoListBean {

    private String code;
    private String message;
    /**
     * getData hands out the stored list, so edits by callers show in this reply.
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
     * One invoice title. invoiceType "0"/"1"/"2" is the title kind; isDefault "1" marks the default
     * title. Passed to the invoice screens as an extra.
     */
    public static class DataBean implements Parcelable {

        /**
         * id is kept as a string and parcelled like every other field. Nothing here checks that it
         * is set.
         */
        private String id;
        private String name;
        private String invoiceType;
        /**
         * taxid, bankName and cardNo are plain strings, and no field is checked or formatted by
         * this class.
         */
        private String taxid;
        private String bankName;
        private String cardNo;
        private String address;
        private String phone;
        private String email;
        private String remark;
        private String isDefault;

        /**
         * The no-argument constructor gives an empty title to fill through setters.
         */
        public DataBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getTaxid() {
            return taxid;
        }

        public void setTaxid(String taxid) {
            this.taxid = taxid;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        /**
         * All eleven fields are strings, so reading them out of order raises no error. For
         * example, swapping the taxid and bankName reads would silently swap those two values.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            invoiceType = in.readString();
            taxid = in.readString();
            bankName = in.readString();
            cardNo = in.readString();
            address = in.readString();
            phone = in.readString();
            email = in.readString();
            remark = in.readString();
            // isDefault is read last because writeToParcel writes it last.
            isDefault = in.readString();
        }

        /**
         * The write order here sets the layout the constructor depends on. Any new field must be
         * added at the same position in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(invoiceType);
            dest.writeString(taxid);
            dest.writeString(bankName);
            dest.writeString(cardNo);
            dest.writeString(address);
            dest.writeString(phone);
            dest.writeString(email);
            dest.writeString(remark);
            dest.writeString(isDefault);
        }

        /**
         * Returning 0 declares that no file descriptors are in the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The framework looks up this CREATOR by name to rebuild a title from a Parcel.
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

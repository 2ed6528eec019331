/*
 * Models the invoice-history reply as a list of invoices, each carrying the orders it covers. Both
 * the invoice and the order are Parcelable so they can be handed between screens. Each one writes
 * its fields in writeToParcel and reads them back in the same order in its Parcel constructor, and
 * CREATOR links the two for the framework. An invoice writes its order list as a typed list, which
 * the order's own CREATOR rebuilds element by element.
 */
package com.sysavex.huangshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of invoice/queryCustInvoiceHistoryList: the invoices the user has asked for.
 */
public class QueryCustInvoiceHistoryListBean {

    private String code;
    private String message;
    /**
     * The getter returns the stored list, not a copy.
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
     * One invoice. createDate is epoch milliseconds; invoiceState "2" issued, "3"/"4" failed or
     * cancelled; invoiceBigType "200"/"300" is the order kind. Passed between the invoice history
     * screens as the "data" extra.
     */
    public static class DataBean implements Parcelable {

        private String invoiceId;
        /**
         * createDate is a primitive long, so it goes through the Parcel with writeLong/readLong,
         * and it is 0 before any setter runs.
         */
        private long createDate;
        private String invoiceBigType;
        private String invoiceState;
        private String invoiceTotalFee;
        private String custEmail;
        private String invoiceUrl;
        private String servicePhone;
        /**
         * These are the orders nested in one invoice. They are parcelled with writeTypedList and
         * createTypedArrayList, not field by field.
         */
        private List<CustInvoiceHisDetailDTOListBean> custInvoiceHisDetailDTOList;

        /**
         * The public no-argument constructor builds an empty invoice to be filled through setters.
         * The Parcel constructor is used only by CREATOR.
         */
        public DataBean() {
        }

        public String getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(String invoiceId) {
            this.invoiceId = invoiceId;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getInvoiceBigType() {
            return invoiceBigType;
        }

        public void setInvoiceBigType(String invoiceBigType) {
            this.invoiceBigType = invoiceBigType;
        }

        public String getInvoiceState() {
            return invoiceState;
        }

        public void setInvoiceState(String invoiceState) {
            this.invoiceState = invoiceState;
        }

        public String getInvoiceTotalFee() {
            return invoiceTotalFee;
        }

        public void setInvoiceTotalFee(String invoiceTotalFee) {
            this.invoiceTotalFee = invoiceTotalFee;
        }

        public String getCustEmail() {
            return custEmail;
        }

        public void setCustEmail(String custEmail) {
            this.custEmail = custEmail;
        }

        public String getInvoiceUrl() {
            return invoiceUrl;
        }

        public void setInvoiceUrl(String invoiceUrl) {
            this.invoiceUrl = invoiceUrl;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        public List<CustInvoiceHisDetailDTOListBean> getCustInvoiceHisDetailDTOList() {
            return custInvoiceHisDetailDTOList;
        }

        public void setCustInvoiceHisDetailDTOList(List<CustInvoiceHisDetailDTOListBean> custInvoiceHisDetailDTOList) {
            this.custInvoiceHisDetailDTOList = custInvoiceHisDetailDTOList;
        }

        /**
         * Reads run in exactly the order writeToParcel writes: eight fields, then the order list.
         * If two reads of the same type were swapped, such as custEmail and invoiceUrl, values
         * would land in the wrong fields with no error. If a string and the long were out of step,
         * every later read would be misaligned.
         */
        protected DataBean(Parcel in) {
            invoiceId = in.readString();
            createDate = in.readLong();
            invoiceBigType = in.readString();
            invoiceState = in.readString();
            invoiceTotalFee = in.readString();
            custEmail = in.readString();
            invoiceUrl = in.readString();
            servicePhone = in.readString();
            // createTypedArrayList rebuilds each element through
            // CustInvoiceHisDetailDTOListBean.CREATOR. A list written as null comes back null, and
            // an empty list comes back as an empty ArrayList.
            custInvoiceHisDetailDTOList = in.createTypedArrayList(CustInvoiceHisDetailDTOListBean.CREATOR);
        }

        /**
         * flags is not used, and every field is written on each call.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(invoiceId);
            dest.writeLong(createDate);
            dest.writeString(invoiceBigType);
            dest.writeString(invoiceState);
            dest.writeString(invoiceTotalFee);
            dest.writeString(custEmail);
            dest.writeString(invoiceUrl);
            dest.writeString(servicePhone);
            // The typed list is written last, as an element count followed by each order's
            // writeToParcel. It must stay last to match the constructor.
            dest.writeTypedList(custInvoiceHisDetailDTOList);
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The framework finds this public static final CREATOR field to rebuild invoices. newArray
         * sizes arrays of them.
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

        /**
         * One order on the invoice; orderType 201/202 are recharges (shown by order id), others
         * parking (shown by plate and lot). orderDate is epoch milliseconds.
         */
        public static class CustInvoiceHisDetailDTOListBean implements Parcelable {

            private String orderId;
            private long orderDate;
            /**
             * orderType is an int here, while the invoice-level types are strings, so it goes
             * through writeInt/readInt.
             */
            private int orderType;
            private String orderActFee;
            private String carNumber;
            private String plName;

            public CustInvoiceHisDetailDTOListBean() {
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
             * This constructor must read orderId, orderDate, orderType, orderActFee, carNumber and
             * plName in that order, matching writeToParcel.
             */
            protected CustInvoiceHisDetailDTOListBean(Parcel in) {
                orderId = in.readString();
                orderDate = in.readLong();
                orderType = in.readInt();
                orderActFee = in.readString();
                carNumber = in.readString();
                plName = in.readString();
            }

            /**
             * The layout matches QueryRntPayOrderForInvoiceBean.DataBean field for field. The two
             * classes are still separate, so a change to one does not carry over to the other.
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

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * This CREATOR is the one the invoice's createTypedArrayList call uses to rebuild each
             * order.
             */
            public static final Creator<CustInvoiceHisDetailDTOListBean> CREATOR = new Creator<CustInvoiceHisDetailDTOListBean>() {
                @Override
                public CustInvoiceHisDetailDTOListBean createFromParcel(Parcel in) {
                    return new CustInvoiceHisDetailDTOListBean(in);
                }

                @Override
                public CustInvoiceHisDetailDTOListBean[] newArray(int size) {
                    return new CustInvoiceHisDetailDTOListBean[size];
                }
            };
        }
    }
}

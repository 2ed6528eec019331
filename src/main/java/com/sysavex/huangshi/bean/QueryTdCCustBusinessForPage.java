/*
 * Holds one page of the user's merchant registrations: a code and message, plus a DataBean with
 * the page's entries and page count. Each entry is Serializable so it can be handed to the result
 * screen as an Intent extra. The accessors only store and return fields.
 */
package com.sysavex.huangshi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of custBusiness/queryTdCCustBusinessForPage: one page of the user's merchant registrations.
 */
public class QueryTdCCustBusinessForPage {

    private String code;
    private String message;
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

        /**
         * The getter returns the stored list, not a copy.
         */
        private List<DataListBean> dataList;
        /**
         * pages is the page count the server reports. Nothing here compares it with the list
         * length.
         */
        private int pages;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * One registration. businessType 2..4 is the merchant kind; examineState 0 pending, 2
         * passed, 3 rejected; createDate is epoch milliseconds. Passed to the result screen as the
         * "data" extra.
         */
        public static class DataListBean implements Serializable {

            /**
             * businessType is a primitive int, so it is 0 until set, which is outside the 2..4
             * range.
             */
            private int businessType;
            /**
             * The plate number is kept as text, and nothing here checks its format.
             */
            private String businessCarNumber;
            private long createDate;
            /**
             * examineState is also 0 by default, the same value as "pending". A value such as 1
             * has no named meaning here.
             */
            private int examineState;

            public int getBusinessType() {
                return businessType;
            }

            public void setBusinessType(int businessType) {
                this.businessType = businessType;
            }

            public String getBusinessCarNumber() {
                return businessCarNumber;
            }

            public void setBusinessCarNumber(String businessCarNumber) {
                this.businessCarNumber = businessCarNumber;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public int getExamineState() {
                return examineState;
            }

            public void setExamineState(int examineState) {
                this.examineState = examineState;
            }
        }
    }
}

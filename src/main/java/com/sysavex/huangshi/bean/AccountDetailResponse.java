/*
 * Carries one page of the account ledger: a code and message around a data object holding that
 * page's entries and the total page count. A caller can compare the page it asked for with pages
 * to tell whether more remain. All members are plain accessors with no checks.
 */
package com.sysavex.huangshi.bean;

import java.util.ArrayList;

/**
 * Reply of appAcctRecharge/queryAccountDetailsForPage: one page of account ledger entries.
 */
public class AccountDetailResponse {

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

    /**
     * pages is the total number of pages for the page size asked for.
     */
    public static class DataBean {

        /**
         * Null when the reply has no list, which differs from an empty list for a page with no
         * entries.
         */
        private ArrayList<DataListBean> dataList;
        /**
         * An int, so it reads 0 when never set; with a page size of 10 and 25 entries it would be
         * 3, and page 3 holds the last 5.
         */
        private int pages;

        public ArrayList<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * One ledger entry; payType is the channel code (1 Alipay, 2 WeChat, 25 UnionPay, other
         * values the balance itself).
         */
        public static class DataListBean {

            /**
             * opTime and the two detail fields are kept as text; nothing here parses the time or
             * the amounts.
             */
            private String opTime;
            /**
             * An int, so an absent value reads 0, which is among the other values that stand for
             * the balance itself.
             */
            private int payType;
            private String payDetail;
            private String changeFeeDetail;

            public String getOpTime() {
                return opTime;
            }

            public void setOpTime(String opTime) {
                this.opTime = opTime;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public String getPayDetail() {
                return payDetail;
            }

            public void setPayDetail(String payDetail) {
                this.payDetail = payDetail;
            }

            public String getChangeFeeDetail() {
                return changeFeeDetail;
            }

            public void setChangeFeeDetail(String changeFeeDetail) {
                this.changeFeeDetail = changeFeeDetail;
            }
        }
    }
}

/*
 * Holds one page of the points history: a code and message, and a single DataBean with that page's
 * entries and the page count. The accessors only store and return fields.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of score/queryCustScoreDetailNewVersion: one page of the points history.
 */
public class QueryCustScoreDetailResponse {

    private String code;
    private String message;
    /**
     * data here is one object holding a page, not a list of groups.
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

    public static class DataBean {

        /**
         * dataList holds only the entries of the page that was fetched. The getter returns the
         * stored list.
         */
        private List<DataListBean> dataList;
        /**
         * pages is the count the server reports. Nothing here checks it against how many entries
         * arrived.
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
         * createDate is epoch milliseconds; score is the signed change as text.
         */
        public static class DataListBean {

            /**
             * As a primitive long, createDate is 0 until set.
             */
            private long createDate;
            private String score;
            /**
             * scoreDesc is free text and is passed through unchanged.
             */
            private String scoreDesc;

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getScoreDesc() {
                return scoreDesc;
            }

            public void setScoreDesc(String scoreDesc) {
                this.scoreDesc = scoreDesc;
            }
        }
    }
}

/*
 * Holds the grouped points history: a code, a message and a list of groups, each wrapping its own
 * list of entries. Every entry carries an id, a time, an optional coupon count and the score
 * change with its text. The accessors only store and return fields.
 */
package com.sysavex.huangshi.bean;

import java.util.ArrayList;

/**
 * Reply of integral/queryCustScoreDetail: the points history, in groups.
 */
public class QueryCustScoreDetailResponseBean {

    private String code;
    private String message;
    /**
     * Each DataBean is one group, so the entries sit two lists deep: data, then dataList.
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

    public static class DataBean {

        /**
         * The getter returns the stored list, not a copy.
         */
        private ArrayList<DataListBean> dataList;

        public ArrayList<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * id identifies the entry for integral/getCouponByScoreDetail; createDate is epoch
         * milliseconds; num is the coupon count of an exchange.
         */
        public static class DataListBean {

            /**
             * id is stored as a string, so it can be passed back unchanged in a later request.
             */
            private String id;
            private long createDate;
            /**
             * num is text, so it must be parsed before any arithmetic. Nothing here checks that it
             * is a number.
             */
            private String num;
            /**
             * score is also text, so a sign or decimal point in it is kept exactly as received.
             */
            private String score;
            private String scoreDesc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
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

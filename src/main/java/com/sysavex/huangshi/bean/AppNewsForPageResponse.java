/*
 * Wraps one page of news: a code and message around a data object holding the page's items and the
 * total page count. Each item gives a title, a picture address, a link, a publisher and a
 * modification time. All members are plain accessors over private fields; nothing here sorts,
 * filters or formats the items.
 */
package com.sysavex.huangshi.bean;

import java.util.ArrayList;

/**
 * Reply of appNews/queryAppNewsForPage: one page of news items.
 */
public class AppNewsForPageResponse {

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
         * Null when the reply holds no list; the items keep the order in which they were set.
         */
        private ArrayList<DataListBean> dataList;
        /**
         * Total page count; an int that reads 0 when unset, the same as a reply with no pages at
         * all.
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
         * modfiyDate (spelled as the backend sends it) is epoch milliseconds.
         */
        public static class DataListBean {

            private String noticeTitle;
            /**
             * The picture address and the link below are passed on as strings, with no check that
             * they are well formed.
             */
            private String picAddress;
            private String jumpUrl;
            /**
             * A long because millisecond times since the epoch pass the int limit of about 2.1
             * billion after less than 25 days; 1000 is one second past the epoch.
             */
            private long modfiyDate;
            /**
             * Name of the publisher shown with the item, stored as given.
             */
            private String publishUnit;

            public String getNoticeTitle() {
                return noticeTitle;
            }

            public void setNoticeTitle(String noticeTitle) {
                this.noticeTitle = noticeTitle;
            }

            public String getPicAddress() {
                return picAddress;
            }

            public void setPicAddress(String picAddress) {
                this.picAddress = picAddress;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public long getModfiyDate() {
                return modfiyDate;
            }

            public void setModfiyDate(long modfiyDate) {
                this.modfiyDate = modfiyDate;
            }

            public String getPublishUnit() {
                return publishUnit;
            }

            public void setPublishUnit(String publishUnit) {
                this.publishUnit = publishUnit;
            }
        }
    }
}

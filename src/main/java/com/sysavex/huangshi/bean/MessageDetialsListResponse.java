/*
 * Holds one page of a message-detail reply: a code and message wrapping a record with the page's
 * message list and a page count. Each message carries a title, content and time, all strings.
 * Reaching the list takes getData().getDataList(), and both steps are null until set.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of push/getPushedMessageDetailsNewVersion: one page of messages of one type.
 */
public class MessageDetialsListResponse {

    private String code;
    private String message;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * This is null when no list was set. The class makes no copy, so the getter returns the
         * same list the setter stored.
         */
        private List<DataListEntity> dataList;
        /**
         * This is a primitive int, so it reads 0 when no page count was set. A reader cannot tell
         * that from a real count of 0.
         */
        private int pages;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListEntity> dataList) {
            this.dataList = dataList;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public static class DataListEntity {

            private String title;
            private String msgContent;
            /**
             * The time is kept as text exactly as received. Nothing here parses or orders it, so
             * any sorting by time needs the reader to parse it first.
             */
            private String msgTime;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            public String getMsgTime() {
                return msgTime;
            }

            public void setMsgTime(String msgTime) {
                this.msgTime = msgTime;
            }
        }
    }
}

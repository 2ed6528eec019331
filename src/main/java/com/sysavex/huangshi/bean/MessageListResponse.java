/*
 * Holds the reply listing the latest message of each type: a code and message plus a list of
 * entries. Each entry holds a type code, a title, content and a time, all as strings. The list is
 * null until setData runs, and the class does not check that each type appears only once.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of push/getLatestPushedMessages: the latest message of each type.
 */
public class MessageListResponse {

    private String code;
    private String message;
    /**
     * The getter returns the stored list object itself. An empty list and a null list are
     * different states that a reader must handle apart.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * msgType "1".."6" selects the message category.
     */
    public static class DataBean {

        /**
         * The type is a string, so a match must compare text. For example,
         * "3".equals(getMsgType()) matches, but the number 3 never equals this field.
         */
        private String msgType;
        private String title;
        private String msgContent;
        /**
         * The time is raw text, with no parsing and no format check.
         */
        private String msgTime;

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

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

/*
 * Carries the reply that lists one feedback thread: a code and message around an ArrayList of
 * DataBean entries, each holding the message text, who wrote it and when. All members are plain
 * stored values, with no logic or ordering applied here.
 */
package com.sysavex.huangshi.bean;

import java.util.ArrayList;

/**
 * Reply of suggest/queryTdCCustSuggestDetail: the messages of one feedback thread.
 */
public class CCustSuggestDetail {

    private String code;
    private String message;
    /**
     * Null until set. The setter stores the list reference and the getter returns it, so changes
     * made through getData() show up in this object.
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
     * userType 1 is the user's own message, other values a reply; createDate is epoch milliseconds.
     */
    public static class DataBean {

        private String suggestAnswer;
        private int userType;
        /**
         * A long is needed for epoch milliseconds: an int tops out at 2,147,483,647 ms, about 24.8
         * days after the epoch.
         */
        private long createDate;

        public String getSuggestAnswer() {
            return suggestAnswer;
        }

        public void setSuggestAnswer(String suggestAnswer) {
            this.suggestAnswer = suggestAnswer;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }
}

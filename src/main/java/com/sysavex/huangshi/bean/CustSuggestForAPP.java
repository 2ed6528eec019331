/*
 * Holds a feedback-list reply: a code and a message string plus a list of feedback entries, each
 * with an id, a feedback code and a description. Every field starts as null and changes only
 * through its setter, so a caller reading data must allow for null before it iterates.
 */
package com.sysavex.huangshi.bean;

import java.util.ArrayList;

/**
 * Reply of suggest/queryTdCCustSuggestForAPP: the user's feedback threads.
 */
public class CustSuggestForAPP {

    private String code;
    private String message;
    /**
     * The field is the concrete ArrayList, so setData takes an ArrayList, not any List. getData
     * returns that same list object, so a caller's edits to it show here.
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

        private String id;
        private String feedbackCode;
        private String suggestDesc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFeedbackCode() {
            return feedbackCode;
        }

        public void setFeedbackCode(String feedbackCode) {
            this.feedbackCode = feedbackCode;
        }

        public String getSuggestDesc() {
            return suggestDesc;
        }

        public void setSuggestDesc(String suggestDesc) {
            this.suggestDesc = suggestDesc;
        }
    }
}

/*
 * Holds the reply listing feedback types: code and message give the outcome, and data is a list of
 * SuggestModel. Each model's checked flag stays false unless something sets it.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of suggest/getFeedbackType: the feedback types.
 */
public class SuggestResponse {

    private String code;
    private String message;
    private List<SuggestModel> data;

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

    public List<SuggestModel> getData() {
        return data;
    }

    public void setData(List<SuggestModel> data) {
        this.data = data;
    }
}

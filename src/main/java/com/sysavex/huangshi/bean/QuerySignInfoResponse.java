/*
 * Holds the check-in query reply: a code and message, and one DataBean with whether check-in is
 * allowed today, the streak count, the points for each streak day and the texts explaining a
 * refusal. The accessors only store and return fields.
 */
package com.sysavex.huangshi.bean;

import java.util.Map;

/**
 * Reply of custSign/querySignInfo: the daily check-in state.
 */
public class QuerySignInfoResponse {

    private String code;
    private String message;
    /**
     * data is a single object, not a list.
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

    /**
     * allowSign 0 means no check-in today (signNessTitle and signMessDetails say why), 1 shows the
     * check-in dialog. signMap gives the points for each day 1..7 of a streak.
     */
    public static class DataBean {

        /**
         * allowSign is a primitive int, so it reads 0 until set. That value is the same as the
         * "not allowed" code.
         */
        private int allowSign;
        /**
         * continueSignNum is a plain int count. Nothing here limits it to the 1..7 keys of
         * signMap.
         */
        private int continueSignNum;
        /**
         * Because the keys are Integer, a lookup with an int day is autoboxed. A day missing from
         * the map returns null, and unboxing that null into an int throws a NullPointerException.
         */
        private Map<Integer, Integer> signMap;
        /**
         * These texts are only read when allowSign is 0, and they may be null otherwise.
         */
        private String signNessTitle;
        private String signMessDetails;

        public int getAllowSign() {
            return allowSign;
        }

        public void setAllowSign(int allowSign) {
            this.allowSign = allowSign;
        }

        public int getContinueSignNum() {
            return continueSignNum;
        }

        public void setContinueSignNum(int continueSignNum) {
            this.continueSignNum = continueSignNum;
        }

        public Map<Integer, Integer> getSignMap() {
            return signMap;
        }

        public void setSignMap(Map<Integer, Integer> signMap) {
            this.signMap = signMap;
        }

        public String getSignNessTitle() {
            return signNessTitle;
        }

        public void setSignNessTitle(String signNessTitle) {
            this.signNessTitle = signNessTitle;
        }

        public String getSignMessDetails() {
            return signMessDetails;
        }

        public void setSignMessDetails(String signMessDetails) {
            this.signMessDetails = signMessDetails;
        }
    }
}

/*
 * Holds the reply of a login or registration: code and message give the outcome, and data carries
 * the session token plus the list of gifts granted. Each value is kept as received; nothing here
 * checks or stores the token.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of the login and registration calls: the session token and the gifts granted on login.
 */
public class QuickLoginResponse {

    private String code;
    private String message;
    /**
     * Null when the reply has no data object, so check getData() before reading the token.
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

        private String token;
        /**
         * Null when no gift list was sent; each Present holds only its notification text.
         */
        private List<Present> presentList;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public List<Present> getPresentList() {
            return presentList;
        }

        public void setPresentList(List<Present> presentList) {
            this.presentList = presentList;
        }

        /**
         * One gift; validTimeDesc is the text of its notification.
         */
        public static class Present {

            private String validTimeDesc;

            public String getValidTimeDesc() {
                return validTimeDesc;
            }

            public void setValidTimeDesc(String validTimeDesc) {
                this.validTimeDesc = validTimeDesc;
            }
        }
    }
}

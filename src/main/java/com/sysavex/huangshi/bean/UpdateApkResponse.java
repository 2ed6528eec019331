/*
 * Holds the version-check reply: code and message give the outcome, and data describes the newest
 * build, its download link, whether the update is forced and its release note.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of check/checkVersion: the newest app version.
 */
public class UpdateApkResponse {

    private String code;
    private String message;
    /**
     * Null when the reply has no data, so check it before reading the version.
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
     * version is the version code as a digit string; downType 1 forces the update; remark is the
     * release note.
     */
    public static class DataBean {

        /**
         * Parse before comparing with the installed version code: "12" gives 12. A text comparison
         * would wrongly place "9" after "12".
         */
        private String version;
        private String appUrl;
        /**
         * A primitive int, so a reply without it reads 0 and the update is not forced.
         */
        private int downType;
        private String remark;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public int getDownType() {
            return downType;
        }

        public void setDownType(int downType) {
            this.downType = downType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

package com.sysavex.huangshi.bean;

import java.util.ArrayList;

/**
 * Reply of activity/queryActivityListByJumpType: banner and popup activities for one jump type.
 */
public class ActivityListByJumpType {

    private String code;
    private String message;
    /**
     * One jump type may yield several activities.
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
     * url is the image, jumpUrl the web page to open, appMappedAddress the in-app target used when
     * there is no page.
     */
    public static class DataBean {

        /**
         * The picture to show, not a link target.
         */
        private String url;
        /**
         * Checked first: a non-empty page wins over appMappedAddress.
         */
        private String jumpUrl;
        private String appMappedAddress;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getAppMappedAddress() {
            return appMappedAddress;
        }

        public void setAppMappedAddress(String appMappedAddress) {
            this.appMappedAddress = appMappedAddress;
        }
    }
}

/*
 * Holds the reply for a recommended parking lot: a code and message plus one nested record. That
 * record carries a title and message text, the lot's name and code, its free-space count, a
 * distance text and its position. Every value in the record is a string, so a reader must parse
 * the numbers itself.
 */
package com.sysavex.huangshi.bean;

/**
 * Reply of push/sendFreeParkingSpace: a nearby lot with free spaces recommended instead of the
 * destination.
 */
public class FreeParkingSpace {

    private String code;
    private String message;
    /**
     * This is null until setData runs, so a reader must check it before it reaches msgContent or
     * the other fields of the lot.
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
     * msgContent is empty when there is nothing to recommend. latitude and longitude are decimal
     * strings.
     */
    public static class DataBean {

        private String msgTitle;
        private String msgContent;
        private String parkName;
        private String parkCode;
        /**
         * The free-space count is text, so it must be parsed before use. For example, "7" becomes
         * 7 through Integer.parseInt, and a non-digit value would make that call throw.
         */
        private String idleberths;
        /**
         * This is a ready-made distance text for display, not a number that can be used in a
         * calculation.
         */
        private String distanceMsg;
        /**
         * latitude and longitude must be parsed to numbers before they mark a map point. For
         * example, "30.2" becomes 30.2 through Double.parseDouble, and a null value would make
         * that call throw.
         */
        private String latitude;
        private String longitude;

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getParkCode() {
            return parkCode;
        }

        public void setParkCode(String parkCode) {
            this.parkCode = parkCode;
        }

        public String getIdleberths() {
            return idleberths;
        }

        public void setIdleberths(String idleberths) {
            this.idleberths = idleberths;
        }

        public String getDistanceMsg() {
            return distanceMsg;
        }

        public void setDistanceMsg(String distanceMsg) {
            this.distanceMsg = distanceMsg;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}

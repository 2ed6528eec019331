/*
 * Holds a parsed charging-station rate query response: a status code and message, the strings
 * sign, sign_type, salt and app_id, and a list of DataBean rows. Every field is private and
 * reached only through a plain getter and setter pair, so the object passes values unchanged from
 * whoever fills it to whoever reads it. Each DataBean row ties a chargingPointCode and plNo to fee
 * and time figures, plus the strings optFlg, rateTime and rateTimeName.
 */
package com.sysavex.huangshi.bean;

import java.util.ArrayList;

public class QueryChargingStationRateRelListBean {

    private String code;
    private String message;
    private String sign;
    private String sign_type;
    private String salt;
    private String app_id;
    /**
     * Null until setData is called. getData returns the same list instance that setData stored, so
     * changes a caller makes to it are seen through this object.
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * One rate entry. The fee, time and type fields are primitive ints, so a value the source
     * never set reads as 0 rather than null. The String fields and id stay null when unset.
     */
    public static class DataBean {

        /**
         * Typed as Object, so a caller must check the runtime type before treating it as a number
         * or a string.
         */
        private Object id;
        private String chargingPointCode;
        private String plNo;
        /**
         * chargingRateFee, chargingServiceFee and chargingTotalFee are stored independently. No
         * setter here derives the total from the other two, so they agree only if the source
         * supplies them that way.
         */
        private int chargingRateFee;
        private int chargingServiceFee;
        /**
         * rateBeginTime and rateEndTime are kept as ints beside the string rateTime. Nothing here
         * checks that begin precedes end or that the ints match rateTime.
         */
        private int rateBeginTime;
        private int rateEndTime;
        private int chargingTotalFee;
        private int chargingType;
        private String optFlg;
        private String rateTime;
        private String rateTimeName;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getChargingPointCode() {
            return chargingPointCode;
        }

        public void setChargingPointCode(String chargingPointCode) {
            this.chargingPointCode = chargingPointCode;
        }

        public String getPlNo() {
            return plNo;
        }

        public void setPlNo(String plNo) {
            this.plNo = plNo;
        }

        public int getChargingRateFee() {
            return chargingRateFee;
        }

        public void setChargingRateFee(int chargingRateFee) {
            this.chargingRateFee = chargingRateFee;
        }

        public int getChargingServiceFee() {
            return chargingServiceFee;
        }

        public void setChargingServiceFee(int chargingServiceFee) {
            this.chargingServiceFee = chargingServiceFee;
        }

        public int getRateBeginTime() {
            return rateBeginTime;
        }

        public void setRateBeginTime(int rateBeginTime) {
            this.rateBeginTime = rateBeginTime;
        }

        public int getRateEndTime() {
            return rateEndTime;
        }

        public void setRateEndTime(int rateEndTime) {
            this.rateEndTime = rateEndTime;
        }

        public int getChargingTotalFee() {
            return chargingTotalFee;
        }

        public void setChargingTotalFee(int chargingTotalFee) {
            this.chargingTotalFee = chargingTotalFee;
        }

        public int getChargingType() {
            return chargingType;
        }

        public void setChargingType(int chargingType) {
            this.chargingType = chargingType;
        }

        public String getOptFlg() {
            return optFlg;
        }

        public void setOptFlg(String optFlg) {
            this.optFlg = optFlg;
        }

        public String getRateTime() {
            return rateTime;
        }

        public void setRateTime(String rateTime) {
            this.rateTime = rateTime;
        }

        public String getRateTimeName() {
            return rateTimeName;
        }

        public void setRateTimeName(String rateTimeName) {
            this.rateTimeName = rateTimeName;
        }
    }
}

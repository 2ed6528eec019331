/*
 * Holds the parking-lot search reply: a code and message plus a list of lot records. Each record
 * holds the lot's code, name, address and position, its space counts, a kind and type, opening
 * times, a picture path, a list of charge details and a shared-space list. Most values are strings
 * that a reader parses itself. The rule field is the only one the reply leaves empty; it is meant
 * to be written later through setRule.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of park/queryParkingLots: the parking lots around a point, nearest first.
 */
public class ParkInfoResponse {

    private String code;
    private String message;
    /**
     * This is null until set. The getter returns the stored list itself, so reordering it through
     * the getter changes the order seen by every other reader.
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
     * One lot. pklNo is the lot code; latitude and longitude are decimal strings; totalberths,
     * idleberths and unRentSize are digit strings; type "3" is another operator's lot; plType
     * "1"/"2" is the lot kind. rule is not sent: the list adapter fills it from chargeDetail.
     */
    public static class DataBean {

        /**
         * The lot's code, as a string. The VIP card list calls its equivalent plNo.
         */
        private String pklNo;
        private String name;
        private String address;
        /**
         * The coordinates need parsing before use. For example, "30.2" becomes 30.2 through
         * Double.parseDouble, and null or non-numeric text makes that call throw.
         */
        private String latitude;
        private String longitude;
        /**
         * These counts are digit strings, so they compare as text until parsed. For example, "9"
         * sorts after "12" as text, but 9 is less than 12 after Integer.parseInt.
         */
        private String totalberths;
        /**
         * Nothing here ties idleberths to totalberths. A reader that shows something like 12 free
         * of 50 should parse both and not assume idle is at most total.
         */
        private String idleberths;
        /**
         * type and plType are compared as text, such as "3".equals(getType()). Null never matches.
         */
        private String type;
        private String plType;
        /**
         * This starts as null because the reply does not set it. Until setRule has run, any reader
         * of the rule gets null.
         */
        private String rule;
        /**
         * The picture path is a plain string, with no check that it points to anything.
         */
        private String plPicturePath;
        /**
         * The opening and closing times are raw text. Nothing here parses them or checks that the
         * start comes before the end.
         */
        private String plBusiTimeStart;
        private String plBusiTimeEnd;
        /**
         * This is null when the reply has no charge details. A code path that builds rule from it
         * has to check for null and an empty list first.
         */
        private List<ChargeDetailModel> chargeDetail;
        /**
         * Nothing links sharedList to sharedSize. The list's size() and the parsed sharedSize may
         * differ, so a reader should pick one source for the count.
         */
        private List<String> sharedList;
        private String sharedSize;
        /**
         * Another digit string that must be parsed before any arithmetic. For example, "4" becomes
         * 4.
         */
        private String unRentSize;

        public String getPklNo() {
            return pklNo;
        }

        public void setPklNo(String pklNo) {
            this.pklNo = pklNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getTotalberths() {
            return totalberths;
        }

        public void setTotalberths(String totalberths) {
            this.totalberths = totalberths;
        }

        public String getIdleberths() {
            return idleberths;
        }

        public void setIdleberths(String idleberths) {
            this.idleberths = idleberths;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPlType() {
            return plType;
        }

        public void setPlType(String plType) {
            this.plType = plType;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getPlPicturePath() {
            return plPicturePath;
        }

        public void setPlPicturePath(String plPicturePath) {
            this.plPicturePath = plPicturePath;
        }

        public String getPlBusiTimeStart() {
            return plBusiTimeStart;
        }

        public void setPlBusiTimeStart(String plBusiTimeStart) {
            this.plBusiTimeStart = plBusiTimeStart;
        }

        public String getPlBusiTimeEnd() {
            return plBusiTimeEnd;
        }

        public void setPlBusiTimeEnd(String plBusiTimeEnd) {
            this.plBusiTimeEnd = plBusiTimeEnd;
        }

        public List<ChargeDetailModel> getChargeDetail() {
            return chargeDetail;
        }

        public void setChargeDetail(List<ChargeDetailModel> chargeDetail) {
            this.chargeDetail = chargeDetail;
        }

        public List<String> getSharedList() {
            return sharedList;
        }

        public void setSharedList(List<String> sharedList) {
            this.sharedList = sharedList;
        }

        public String getSharedSize() {
            return sharedSize;
        }

        public void setSharedSize(String sharedSize) {
            this.sharedSize = sharedSize;
        }

        public String getUnRentSize() {
            return unRentSize;
        }

        public void setUnRentSize(String unRentSize) {
            this.unRentSize = unRentSize;
        }
    }
}

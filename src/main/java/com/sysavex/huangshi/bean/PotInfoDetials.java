/*
 * Wraps the reply for a single parking lot: a status code and message, then data holding that
 * lot's fields. Those fields have the same types as PotInfo's fields: text for the space counts,
 * doubles for the position and a ChargeDetailModel list for the charge rules. A copy into PotInfo
 * therefore needs no type conversion, only the matching of differently named fields.
 */
package com.sysavex.huangshi.bean;

import java.util.List;

/**
 * Reply of park/queryParkingLotByPlNo: one parking lot.
 */
public class PotInfoDetials {

    private String code;
    private String message;
    /**
     * data stays null when absent, so a reply carrying only a code and message must be checked
     * before getData() is dereferenced.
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
     * Same lot fields as ParkInfoResponse.DataBean, with the coordinates as numbers.
     */
    public static class DataBean {

        private String pklNo;
        private String name;
        private String address;
        /**
         * latitude and longitude read 0.0 when unset, which a map would place at latitude 0,
         * longitude 0 rather than treat as missing.
         */
        private double latitude;
        private double longitude;
        /**
         * totalberths and idleberths are counts held as text and must be parsed before arithmetic.
         * For example, "40" and "15" give 25 after Integer.parseInt on both and a subtraction.
         */
        private String totalberths;
        private String idleberths;
        private String type;
        private String plPicturePath;
        private String plBusiTimeStart;
        private String plBusiTimeEnd;
        /**
         * chargeDetail and sharedList are null until set, not empty lists.
         */
        private List<ChargeDetailModel> chargeDetail;
        private List<String> sharedList;
        /**
         * sharedSize and unRentSize are text as well and are null when absent, and
         * Integer.parseInt(null) throws NumberFormatException.
         */
        private String sharedSize;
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

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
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

/*
 * Carries a response envelope of strings (code, message and signing values) plus a list of station
 * records of type DataBean. Only DataBean is Parcelable: writeToParcel emits every field in one
 * fixed order, and readFromParcel reads them back in that same order. Both the Parcel constructor
 * and CREATOR go through readFromParcel. Getters and setters copy nothing, so lists handed in or
 * out stay shared with the caller.
 */
package com.sysavex.huangshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The outer envelope does not implement Parcelable, so only its DataBean elements can be placed in
 * a Parcel or Intent extra directly.
 */
public class CDZInfoResponse {

    /**
     * Envelope values are kept as raw strings with no parsing or validation; each is null until
     * set.
     */
    private String code;
    private String app_id;
    private String sign_type;
    private String sign;
    private String salt;
    private String message;
    /**
     * Null until setData is called; getData hands back this same list, so changes made through it
     * are visible here.
     */
    private ArrayList<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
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

    /**
     * Stores the list reference as given; null is accepted, and getData will then return null.
     */
    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * One station record; its fields are filled through the setters or from a Parcel, and nothing
     * here checks them against each other.
     */
    public static class DataBean implements Parcelable{

        private String stationId;
        private String plNo;
        private String plName;
        private String plAddress;
        /**
         * Coordinates and raidus are doubles here, so an unset value reads as 0.0 rather than
         * null, whereas QueryChargingStationListBean holds the same names as strings.
         */
        private double lonId;
        private double latId;
        private double raidus;
        private String stationStar;
        private String openState;
        private String chargingMode;
        private String operationType;
        private String chargesState;
        private String parkingType;
        private String highwayMode;
        private String operateTimeInterval;
        private String chargingInterfaceType;
        private String minimumPower;
        private String auxiliarySourceType;
        private String voltageType;
        private String standard;
        private String plBerthNum;
        private String chargingType;
        private String rateTimeName;
        private String rateTime;
        private String chargingRateFee;
        private String chargingServiceFee;
        private String chargingTotalFee;
        /**
         * Starts as an empty list so a freshly built bean writes an empty list rather than null;
         * setConstellation(null) or a parcel that carried a null list can still make it null.
         */
        private ArrayList<String> constellation=new ArrayList<>();

        public String getAuxiliarySourceType() {
            return auxiliarySourceType;
        }

        public String getChargesState() {
            return chargesState;
        }

        public String getChargingInterfaceType() {
            return chargingInterfaceType;
        }

        public String getChargingMode() {
            return chargingMode;
        }

        public String getChargingRateFee() {
            return chargingRateFee;
        }

        public String getChargingServiceFee() {
            return chargingServiceFee;
        }

        public String getChargingTotalFee() {
            return chargingTotalFee;
        }

        public String getChargingType() {
            return chargingType;
        }

        /**
         * Returns the live list, not a copy, so edits by the caller change this bean.
         */
        public ArrayList<String> getConstellation() {
            return constellation;
        }

        public String getHighwayMode() {
            return highwayMode;
        }

        public double getLatId() {
            return latId;
        }

        public double getLonId() {
            return lonId;
        }

        public String getMinimumPower() {
            return minimumPower;
        }

        public String getOpenState() {
            return openState;
        }

        public String getOperateTimeInterval() {
            return operateTimeInterval;
        }

        public String getOperationType() {
            return operationType;
        }

        public String getParkingType() {
            return parkingType;
        }

        public String getPlAddress() {
            return plAddress;
        }

        public String getPlBerthNum() {
            return plBerthNum;
        }

        public String getPlName() {
            return plName;
        }

        public String getPlNo() {
            return plNo;
        }

        public double getRaidus() {
            return raidus;
        }

        public String getRateTime() {
            return rateTime;
        }

        public String getRateTimeName() {
            return rateTimeName;
        }

        public String getStandard() {
            return standard;
        }

        public String getStationId() {
            return stationId;
        }

        public String getStationStar() {
            return stationStar;
        }

        public String getVoltageType() {
            return voltageType;
        }

        public void setAuxiliarySourceType(String auxiliarySourceType) {
            this.auxiliarySourceType = auxiliarySourceType;
        }

        public void setChargesState(String chargesState) {
            this.chargesState = chargesState;
        }

        public void setChargingInterfaceType(String chargingInterfaceType) {
            this.chargingInterfaceType = chargingInterfaceType;
        }

        public void setChargingMode(String chargingMode) {
            this.chargingMode = chargingMode;
        }

        public void setChargingRateFee(String chargingRateFee) {
            this.chargingRateFee = chargingRateFee;
        }

        public void setChargingServiceFee(String chargingServiceFee) {
            this.chargingServiceFee = chargingServiceFee;
        }

        public void setChargingTotalFee(String chargingTotalFee) {
            this.chargingTotalFee = chargingTotalFee;
        }

        public void setChargingType(String chargingType) {
            this.chargingType = chargingType;
        }

        /**
         * Stores the caller's list itself; later changes to that list show up in the bean and in
         * what writeToParcel sends.
         */
        public void setConstellation(ArrayList<String> constellation) {
            this.constellation = constellation;
        }

        public void setHighwayMode(String highwayMode) {
            this.highwayMode = highwayMode;
        }

        /**
         * No range check: any double, including NaN, is stored and later parceled as is.
         */
        public void setLatId(double latId) {
            this.latId = latId;
        }

        public void setLonId(double lonId) {
            this.lonId = lonId;
        }

        public void setMinimumPower(String minimumPower) {
            this.minimumPower = minimumPower;
        }

        public void setOpenState(String openState) {
            this.openState = openState;
        }

        public void setOperateTimeInterval(String operateTimeInterval) {
            this.operateTimeInterval = operateTimeInterval;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public void setParkingType(String parkingType) {
            this.parkingType = parkingType;
        }

        public void setPlAddress(String plAddress) {
            this.plAddress = plAddress;
        }

        public void setPlBerthNum(String plBerthNum) {
            this.plBerthNum = plBerthNum;
        }

        public void setPlName(String plName) {
            this.plName = plName;
        }

        public void setPlNo(String plNo) {
            this.plNo = plNo;
        }

        public void setRaidus(double raidus) {
            this.raidus = raidus;
        }

        public void setRateTime(String rateTime) {
            this.rateTime = rateTime;
        }

        public void setRateTimeName(String rateTimeName) {
            this.rateTimeName = rateTimeName;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public void setStationStar(String stationStar) {
            this.stationStar = stationStar;
        }

        public void setVoltageType(String voltageType) {
            this.voltageType = voltageType;
        }

        /**
         * Zero tells Android the parcel holds no file descriptors, which matches the content,
         * since only strings, doubles and a string list are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel carries no field names, so the write order here must match readFromParcel
         * call for call. For example, adding a string after plAddress only here would make
         * readFromParcel read that string's bytes as lonId and shift every later field. The
         * parameter named in is the destination parcel.
         */
        @Override
        public void writeToParcel(Parcel in, int flags) {
            in.writeString(stationId);
            in.writeString(plNo);
            in.writeString(plName);
            in.writeString(plAddress);
            // The three doubles sit between plAddress and stationStar, the same spot where
            // readFromParcel calls readDouble.
            in.writeDouble(lonId);
            in.writeDouble(latId);
            in.writeDouble(raidus);
            in.writeString(stationStar);
            in.writeString(openState);
            in.writeString(chargingMode);
            in.writeString(operationType);
            in.writeString(chargesState);
            in.writeString(parkingType);
            in.writeString(highwayMode);
            in.writeString(operateTimeInterval);
            in.writeString(chargingInterfaceType);
            in.writeString(minimumPower);
            in.writeString(auxiliarySourceType);
            in.writeString(voltageType);
            in.writeString(standard);
            in.writeString(plBerthNum);
            in.writeString(chargingType);
            in.writeString(rateTimeName);
            in.writeString(rateTime);
            in.writeString(chargingRateFee);
            in.writeString(chargingServiceFee);
            in.writeString(chargingTotalFee);
            // The list goes last and is read back with createStringArrayList, which pairs with
            // writeStringList.
            in.writeStringList(constellation);
        }

        /**
         * Public, and overwrites every field of this bean, including replacing constellation with
         * a new list; the parcel must be positioned at data written by writeToParcel.
         */
        public void readFromParcel(Parcel in){
            stationId = in.readString();
            plNo = in.readString();
            plName = in.readString();
            plAddress = in.readString();
            lonId = in.readDouble();
            latId = in.readDouble();
            raidus = in.readDouble();
            stationStar = in.readString();
            openState = in.readString();
            chargingMode = in.readString();
            operationType = in.readString();
            chargesState = in.readString();
            parkingType = in.readString();
            highwayMode = in.readString();
            operateTimeInterval = in.readString();
            chargingInterfaceType = in.readString();
            minimumPower = in.readString();
            auxiliarySourceType = in.readString();
            voltageType = in.readString();
            standard = in.readString();
            plBerthNum = in.readString();
            chargingType = in.readString();
            rateTimeName = in.readString();
            rateTime = in.readString();
            chargingRateFee = in.readString();
            chargingServiceFee = in.readString();
            chargingTotalFee = in.readString();
            // A null list written by writeStringList comes back as null here, so constellation can
            // end up null after a round trip.
            constellation = in.createStringArrayList();
        }

        /**
         * Leaves strings null, doubles 0.0 and constellation empty, for building a bean through
         * setters.
         */
        public DataBean(){}

        /**
         * Used by CREATOR; all field restoring is delegated to readFromParcel, so the read order
         * lives in one place.
         */
        public DataBean(Parcel in) {
            readFromParcel(in);
        }

        /**
         * Android rebuilds Parcelable objects through this static field, which must be named
         * CREATOR; createFromParcel reads one bean, and newArray returns an array of the given
         * size filled with nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                // Each call builds a new bean, so the receiving side gets its own object rather
                // than the sender's.
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}

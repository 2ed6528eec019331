/*
 * Carries one parking lot between screens by flattening its seventeen fields into an Android
 * Parcel and rebuilding them through CREATOR. Callers fill it with the no-arg constructor and
 * setters. The receiving side gets a new object from the Parcel constructor, whose reads must
 * mirror writeToParcel field for field. Space counts and distance are kept as text, the position
 * as doubles, and the charge rules as a typed list of ChargeDetailModel.
 */
package com.sysavex.huangshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A parking lot as the screens show it: code, name, address, distance (metres as text, and a
 * display message), position, total and free spaces, business hours, picture and charge rules.
 * Passed to ParkInfoActivity as the "potInfo" extra.
 */
public class PotInfo implements Parcelable {

    private String potCode;
    private String potName;
    private String address;
    /**
     * distance must be parsed before lots are compared by it, because as strings "900" sorts after
     * "1200".
     */
    private String distance;
    private String distanceMsg;
    private double lat;
    private double lng;
    /**
     * total and left are strings that stay null until set, so an int count such as 12 has to be
     * converted with String.valueOf before it is stored.
     */
    private String total;
    private String left;
    private String type;
    private String plPicturePath;
    private String plBusiTimeStart;
    private String plBusiTimeEnd;
    /**
     * Both lists stay null until set, and writeTypedList and writeStringList carry that null
     * across, so the receiver gets null back, not an empty list.
     */
    private List<ChargeDetailModel> chargeDetailModels;
    private List<String> sharedList;
    private String sharedSize;
    private String unRentSize;

    public PotInfo() {
    }

    public String getPotCode() {
        return potCode;
    }

    public void setPotCode(String potCode) {
        this.potCode = potCode;
    }

    public String getPotName() {
        return potName;
    }

    public void setPotName(String potName) {
        this.potName = potName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceMsg() {
        return distanceMsg;
    }

    public void setDistanceMsg(String distanceMsg) {
        this.distanceMsg = distanceMsg;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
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

    public List<ChargeDetailModel> getChargeDetailModels() {
        return chargeDetailModels;
    }

    public void setChargeDetailModels(List<ChargeDetailModel> chargeDetailModels) {
        this.chargeDetailModels = chargeDetailModels;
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

    /**
     * Reads in the exact order writeToParcel writes: five strings, two doubles, six strings, the
     * charge list, the string list, then two strings. A field read out of turn takes its
     * neighbour's bytes, and the first wrong read shifts every later one.
     */
    protected PotInfo(Parcel in) {
        potCode = in.readString();
        potName = in.readString();
        address = in.readString();
        distance = in.readString();
        distanceMsg = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        total = in.readString();
        left = in.readString();
        type = in.readString();
        plPicturePath = in.readString();
        plBusiTimeStart = in.readString();
        plBusiTimeEnd = in.readString();
        // createTypedArrayList uses ChargeDetailModel.CREATOR, so ChargeDetailModel must stay
        // Parcelable for PotInfo to be passed between screens.
        chargeDetailModels = in.createTypedArrayList(ChargeDetailModel.CREATOR);
        sharedList = in.createStringArrayList();
        sharedSize = in.readString();
        unRentSize = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(potCode);
        dest.writeString(potName);
        dest.writeString(address);
        dest.writeString(distance);
        dest.writeString(distanceMsg);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(total);
        dest.writeString(left);
        dest.writeString(type);
        dest.writeString(plPicturePath);
        dest.writeString(plBusiTimeStart);
        dest.writeString(plBusiTimeEnd);
        // writeTypedList calls writeToParcel on each ChargeDetailModel, so that class's parcel
        // layout is carried inside this one.
        dest.writeTypedList(chargeDetailModels);
        dest.writeStringList(sharedList);
        dest.writeString(sharedSize);
        dest.writeString(unRentSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR must stay public static final and keep this name, because Android finds it by that
     * name to rebuild the object from an Intent extra.
     */
    public static final Creator<PotInfo> CREATOR = new Creator<PotInfo>() {
        @Override
        public PotInfo createFromParcel(Parcel in) {
            return new PotInfo(in);
        }

        @Override
        public PotInfo[] newArray(int size) {
            return new PotInfo[size];
        }
    };
}

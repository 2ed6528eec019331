/*
 * Carries one charge-rule line, a standard and its explanation, and implements Parcelable so
 * instances can be passed between Android components. The no-argument constructor serves creation
 * by setters. The Parcel constructor and CREATOR rebuild an instance from a parcel.
 */
package com.sysavex.huangshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a parking lot's charge rules: the standard and its explanation.
 */
public class ChargeDetailModel implements Parcelable {

    private String standard;
    private String standardInfo;

    public ChargeDetailModel() {
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getStandardInfo() {
        return standardInfo;
    }

    public void setStandardInfo(String standardInfo) {
        this.standardInfo = standardInfo;
    }

    /**
     * Reads the two strings in the exact order writeToParcel writes them. Adding or reordering a
     * field must change both methods together, or values land in the wrong field.
     */
    protected ChargeDetailModel(Parcel in) {
        standard = in.readString();
        standardInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(standard);
        dest.writeString(standardInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChargeDetailModel> CREATOR = new Creator<ChargeDetailModel>() {
        @Override
        public ChargeDetailModel createFromParcel(Parcel in) {
            return new ChargeDetailModel(in);
        }

        @Override
        public ChargeDetailModel[] newArray(int size) {
            return new ChargeDetailModel[size];
        }
    };
}

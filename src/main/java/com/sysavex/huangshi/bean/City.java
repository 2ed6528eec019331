package com.sysavex.huangshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parking lot listed by the lot picker (the picker began as a city picker, hence the name): its
 * name, the pinyin used for the index bar, its number and its operator org. Returned to the caller
 * as the "picked_city" extra.
 */
public class City implements Parcelable {

    private String name;
    private String pinyin;
    private String id;
    private String orgId;

    /**
     * There is no no-arg constructor, so every caller supplies all four values, in this order.
     */
    public City(String name, String pinyin, String id, String orgId) {
        this.name = name;
        this.pinyin = pinyin;
        this.id = id;
        this.orgId = orgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Reads name, pinyin, id and orgId in the order writeToParcel writes them; both sides must
     * change together.
     */
    protected City(Parcel in) {
        name = in.readString();
        pinyin = in.readString();
        id = in.readString();
        orgId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(pinyin);
        dest.writeString(id);
        dest.writeString(orgId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this public static CREATOR to rebuild the "picked_city" extra.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}

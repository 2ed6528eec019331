/*
 * Carries one place between screens by writing its five fields to an Android Parcel and reading
 * them back through CREATOR. Callers build it with the no-arg constructor and setters, and the
 * receiving side rebuilds it with the Parcel constructor.
 */
package com.sysavex.huangshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A searched place (POI): name, address, coordinates and, for parking lots, the lot kind. Returned
 * to the map screens as the "poi" extra.
 */
public class PoiBean implements Parcelable {

    private String poi;
    private String poiaddress;
    private double lat;
    private double lng;
    private String plType;

    public PoiBean() {
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getPoiaddress() {
        return poiaddress;
    }

    public void setPoiaddress(String poiaddress) {
        this.poiaddress = poiaddress;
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

    public String getPlType() {
        return plType;
    }

    public void setPlType(String plType) {
        this.plType = plType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two strings, two doubles, then
     * one string. A new field must go at the same position in both methods, or every later value
     * is read from the wrong bytes.
     */
    protected PoiBean(Parcel in) {
        poi = in.readString();
        poiaddress = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        plType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poi);
        dest.writeString(poiaddress);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(plType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            return new PoiBean(in);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };
}

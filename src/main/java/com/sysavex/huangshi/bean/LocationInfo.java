/*
 * Describes a navigation target by its title and address strings and two double coordinates.
 */
package com.sysavex.huangshi.bean;

/**
 * A navigation target: title, address and coordinates.
 */
public class LocationInfo {

    private String title;
    private String address;
    /**
     * latitude and lonTitude are primitive doubles that read 0.0 until set. An unset target
     * therefore sits at coordinates 0,0 instead of being marked as missing.
     */
    private double latitude;
    private double lonTitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public double getLonTitude() {
        return lonTitude;
    }

    public void setLonTitude(double lonTitude) {
        this.lonTitude = lonTitude;
    }
}

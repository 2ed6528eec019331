package com.sysavex.huangshi.bean;

/**
 * The user's position as the location presenters report it (from the location fix): coordinates,
 * accuracy radius in metres and the address parts.
 */
public class Location {

    /**
     * Doubles default to 0.0, so an unset position can't be told apart from a real 0,0 point. Set
     * both from the fix.
     */
    private double lat;
    private double lng;
    /**
     * Accuracy radius in metres; a larger value means a less precise fix.
     */
    private float radius;
    private String address;
    private String city;
    private String province;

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

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}

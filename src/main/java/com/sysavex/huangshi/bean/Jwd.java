package com.sysavex.huangshi.bean;

/**
 * Latitude and longitude handed to the card web page as JSON ({"lat":..,"lon":..}).
 */
public class Jwd {

    /**
     * The field names are the JSON keys the page reads, so renaming them changes the JSON.
     */
    private String lat;
    private String lon;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}

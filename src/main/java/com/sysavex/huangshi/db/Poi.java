/*
 * Holds one saved place as a greenDAO entity that PoiDao maps onto the POI table. The full
 * constructor is used when a row is read; the empty one and the setters serve to build a new entry
 * to insert.
 */
package com.sysavex.huangshi.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A place the user picked from a POI search, kept as search history (table "POI").
 */
@Entity
public class Poi {

    /**
     * Null until the row is inserted; PoiDao then sets the row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String poi;
    private String poiaddress;
    /**
     * A primitive stored NOT NULL, so a place saved without coordinates reads back as 0.0, 0.0
     * rather than as missing.
     */
    private double lat;
    private double lng;
    private String plType;

    public Poi(Long id, String poi, String poiaddress, double lat, double lng, String plType) {
        this.id = id;
        this.poi = poi;
        this.poiaddress = poiaddress;
        this.lat = lat;
        this.lng = lng;
        this.plType = plType;
    }

    public Poi() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPoi() {
        return this.poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getPoiaddress() {
        return this.poiaddress;
    }

    public void setPoiaddress(String poiaddress) {
        this.poiaddress = poiaddress;
    }

    public double getLat() {
        return this.lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return this.lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getPlType() {
        return this.plType;
    }

    public void setPlType(String plType) {
        this.plType = plType;
    }
}

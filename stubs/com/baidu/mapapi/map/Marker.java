// Stand-in for the Baidu map SDK's Marker: not the vendor's code.
// A marker on the in-memory map. This map opens no info windows (the project opens none), so
// hiding one only makes sure none is open.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng position;
    private final BitmapDescriptor icon;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
        super(map);
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.changed();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void hideInfoWindow() {
        map.hideInfoWindow();
    }
}

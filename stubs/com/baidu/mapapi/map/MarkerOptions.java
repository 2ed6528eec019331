// Stand-in for the Baidu map SDK's MarkerOptions: not the vendor's code.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /**
     * Accepts a null position or icon, where the Baidu SDK throws instead.
     */
    @Override
    Overlay create(BaiduMap map) {
        return new Marker(map, position, icon);
    }
}

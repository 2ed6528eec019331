// Stand-in for the AMap map SDK's Circle: not the vendor's code.
// A circle overlay held by the in-memory map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;

public final class Circle {
    private final AMap map;
    private final CircleOptions options;

    public Circle(AMap map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    /** Whether the point lies within the circle (great-circle distance from the centre). */
    public boolean contains(LatLng point) {
        return options.getCenter() != null && point != null
                && AMapUtils.calculateLineDistance(options.getCenter(), point) <= options.getRadius();
    }

    public void remove() {
        map.removeCircle(this);
    }
}

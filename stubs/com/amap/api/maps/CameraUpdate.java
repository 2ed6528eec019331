// Stand-in for the AMap map SDK's CameraUpdate: not the vendor's code.
// A change to the camera; fields left null keep the current value.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final Float tilt;
    private final Float bearing;

    CameraUpdate(LatLng target, Float zoom, Float tilt, Float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    CameraPosition applyTo(CameraPosition current) {
        float z = zoom != null ? zoom : current.zoom;
        z = Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, z));
        float t = tilt != null ? Math.max(0f, Math.min(60f, tilt)) : current.tilt;
        float b = bearing != null ? ((bearing % 360f) + 360f) % 360f : current.bearing;
        return new CameraPosition(target != null ? target : current.target, z, t, b);
    }
}

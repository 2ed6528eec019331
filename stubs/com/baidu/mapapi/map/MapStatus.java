// Stand-in for the Baidu map SDK's MapStatus: not the vendor's code.
// Where the map camera looks: centre, zoom, rotation and overlook (degrees). A status from the
// Builder may leave values unset (null target, NaN numbers); applying it keeps the current ones.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float rotate;
    public final float overlook;

    MapStatus(LatLng target, float zoom, float rotate, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
    }

    MapStatus over(MapStatus current) {
        return new MapStatus(target != null ? target : current.target,
                Float.isNaN(zoom) ? current.zoom : Math.max(4f, Math.min(21f, zoom)),
                Float.isNaN(rotate) ? current.rotate : ((rotate % 360f) + 360f) % 360f,
                Float.isNaN(overlook) ? current.overlook : Math.max(-45f, Math.min(0f, overlook)));
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;
        private float rotate = Float.NaN;
        private float overlook = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, rotate, overlook);
        }
    }
}

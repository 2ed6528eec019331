// Stand-in for the AMap search SDK's DistanceItem: not the vendor's code.
// The distance from one origin (numbered from 1) to the destination.
package com.amap.api.services.route;

public class DistanceItem {
    private final int originId;
    private final int destId;
    private final float distance;

    DistanceItem(int originId, int destId, float distance) {
        this.originId = originId;
        this.destId = destId;
        this.distance = distance;
    }

    public int getOriginId() {
        return originId;
    }

    public int getDestId() {
        return destId;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }
}

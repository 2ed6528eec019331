// Stand-in for the Baidu map SDK's MapStatusUpdate: not the vendor's code.
// A change to the map status; values the status leaves unset keep the current ones.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    MapStatus applyTo(MapStatus current) {
        return status.over(current);
    }
}

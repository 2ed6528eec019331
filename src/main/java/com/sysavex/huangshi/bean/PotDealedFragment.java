package com.sysavex.huangshi.bean;

import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map markers built from one parking lot query. Starts with an empty list, so a failed query
 * yields no markers rather than null.
 */
public class PotDealedFragment {

    private List<MarkerOptions> markers = new ArrayList<>();

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public void setMarkers(List<MarkerOptions> markers) {
        // Replaces the list as given; the empty starting list holds only while callers pass a
        // non-null one.
        this.markers = markers;
    }
}

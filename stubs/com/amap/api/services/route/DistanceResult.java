// Stand-in for the AMap search SDK's DistanceResult: not the vendor's code.
package com.amap.api.services.route;

import java.util.List;

public class DistanceResult {
    private final DistanceSearch.DistanceQuery query;
    private final List<DistanceItem> distanceResults;

    DistanceResult(DistanceSearch.DistanceQuery query, List<DistanceItem> distanceResults) {
        this.query = query;
        this.distanceResults = distanceResults;
    }

    public DistanceSearch.DistanceQuery getDistanceQuery() {
        return query;
    }

    /** One item per origin, in the order of the query's origins. */
    public List<DistanceItem> getDistanceResults() {
        return distanceResults;
    }
}

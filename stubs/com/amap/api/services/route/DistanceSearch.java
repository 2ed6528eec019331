// Stand-in for the AMap search SDK's DistanceSearch: not the vendor's code.
// There is no road network here, so every type of query is answered with the great-circle
// distance from each origin to the destination, in the origins' order, on the main looper.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchData;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    public static final int TYPE_DISTANCE = 0;
    public static final int TYPE_DRIVING_DISTANCE = 1;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }

    public static class DistanceQuery {
        private int type = TYPE_DRIVING_DISTANCE;
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<LatLonPoint> getOrigins() {
            return origins;
        }

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public LatLonPoint getDestination() {
            return destination;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener listener;

    /**
     * The context is ignored here; the SDK needs it to reach its service.
     */
    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public DistanceResult calculateRouteDistance(DistanceQuery query) throws AMapException {
        if (query == null || query.getDestination() == null || query.getOrigins() == null || query.getOrigins().isEmpty()) {
            throw new AMapException("origins and destination needed", AMapException.CODE_INVALID_PARAMETER);
        }
        List<DistanceItem> items = new ArrayList<>();
        for (int i = 0; i < query.getOrigins().size(); i++) {
            items.add(new DistanceItem(i + 1, 1, SearchData.distance(query.getOrigins().get(i), query.getDestination())));
        }
        return new DistanceResult(query, items);
    }

    /**
     * The distances are worked out on the caller's thread, unlike the SDK's asynchronous call;
     * only the listener call is posted to the main looper.
     */
    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        // A failed query still gets a result object (with no items), never null.
        DistanceResult result;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            result = calculateRouteDistance(query);
        } catch (AMapException e) {
            result = new DistanceResult(query, new ArrayList<DistanceItem>());
            code = e.getErrorCode();
        }
        final DistanceResult answer = result;
        final int rCode = code;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDistanceSearched(answer, rCode);
                }
            }
        });
    }
}

// Stand-in for the AMap search SDK's PoiSearch: not the vendor's code.
// Searches the places of the stand-in data file (see core.SearchData): every word of the keyword
// must occur in the title, type or address, the category (alternatives split by '|') in the type.
// With a bound, places farther than its range from its centre are dropped and the others get
// their distance and direction (sorted nearest first if asked); without one, the query's city
// must match. Pages are numbered from 0. The result reaches the listener on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SearchData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString == null ? "" : queryString;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(0, pageNum);
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int range, boolean isDistanceSort) {
            this.center = center;
            this.range = range;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        /** Radius in metres. */
        public int getRange() {
            return range;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored here; the SDK uses it to reach its web service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public PoiResult searchPOI() throws AMapException {
        if (query == null || (query.getQueryString().trim().isEmpty() && query.getCategory().trim().isEmpty())) {
            throw new AMapException("keyword or category needed", AMapException.CODE_INVALID_PARAMETER);
        }
        String[] words = query.getQueryString().trim().split("\\s+");
        final ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem poi : SearchData.pois()) {
            if (!matchesWords(poi, words) || !matchesCategory(poi, query.getCategory())) {
                continue;
            }
            if (bound != null && bound.getCenter() != null) {
                float metres = SearchData.distance(bound.getCenter(), poi.getLatLonPoint());
                if (metres > bound.getRange()) {
                    continue;
                }
                poi.setDistance(Math.round(metres));
                poi.setDirection(SearchData.direction(bound.getCenter(), poi.getLatLonPoint()));
            } else if (!query.getCity().trim().isEmpty() && !SearchData.sameCity(poi.getCityName(), query.getCity())) {
                continue;
            }
            found.add(poi);
        }
        if (bound != null && bound.isDistanceSort()) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        int size = query.getPageSize();
        int from = Math.min(found.size(), query.getPageNum() * size);
        int to = Math.min(found.size(), from + size);
        int pageCount = (found.size() + size - 1) / size;
        return new PoiResult(query, bound, new ArrayList<>(found.subList(from, to)), pageCount);
    }

    /**
     * Unlike the SDK, which searches off the calling thread, this runs the whole search on the
     * caller's thread and posts only the listener call; on failure the listener gets a null result
     * with the error code.
     */
    public void searchPOIAsyn() {
        PoiResult result = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            result = searchPOI();
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final PoiResult answer = result;
        final int rCode = code;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(answer, rCode);
                }
            }
        });
    }

    private static boolean matchesWords(PoiItem poi, String[] words) {
        for (String word : words) {
            if (!word.isEmpty() && !poi.getTitle().contains(word) && !poi.getTypeDes().contains(word)
                    && !poi.getSnippet().contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean matchesCategory(PoiItem poi, String category) {
        if (category.trim().isEmpty()) {
            return true;
        }
        for (String c : category.split("\\|")) {
            if (!c.trim().isEmpty() && poi.getTypeDes().contains(c.trim())) {
                return true;
            }
        }
        return false;
    }
}

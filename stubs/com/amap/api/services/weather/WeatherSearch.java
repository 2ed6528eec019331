// Stand-in for the AMap search SDK's WeatherSearch: not the vendor's code.
// Live weather is looked up by city in the stand-in data file (see core.SearchData); the file has
// no forecasts, so forecast queries fail with CODE_NO_DATA. Results reach the listener on the
// main looper.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.SearchData;

import org.json.JSONObject;

public class WeatherSearch {
    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    /**
     * The context is ignored here; the AMap class uses it for its network search.
     */
    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public WeatherSearchQuery getQuery() {
        return query;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        if (q != null && q.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onWeatherForecastSearched(new LocalWeatherForecastResult(q), AMapException.CODE_NO_DATA);
                    }
                }
            });
            return;
        }
        // Unlike the AMap SDK, which searches on a worker thread, this lookup runs on the calling
        // thread, and only the callback is posted.
        LocalWeatherLive live = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            live = findLive(q);
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final LocalWeatherLiveResult result = new LocalWeatherLiveResult(q, live);
        final int rCode = code;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWeatherLiveSearched(result, rCode);
                }
            }
        });
    }

    private static LocalWeatherLive findLive(WeatherSearchQuery q) throws AMapException {
        if (q == null || q.getCity() == null || q.getCity().trim().isEmpty()) {
            throw new AMapException("city needed", AMapException.CODE_INVALID_PARAMETER);
        }
        JSONObject city = SearchData.city(q.getCity());
        JSONObject live = city != null ? city.optJSONObject("live") : null;
        if (live == null) {
            throw new AMapException("no weather for " + q.getCity(), AMapException.CODE_NO_DATA);
        }
        return new LocalWeatherLive(city.optString("province"), city.optString("city"), city.optString("adcode"),
                live.optString("weather"), live.optString("temperature"), live.optString("windDirection"),
                live.optString("windPower"), live.optString("humidity"), live.optString("reportTime"));
    }
}

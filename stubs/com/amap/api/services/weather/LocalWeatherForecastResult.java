// Stand-in for the AMap search SDK's LocalWeatherForecastResult: not the vendor's code.
// The stand-in's data file holds no forecasts, so a forecast search always fails and this
// result carries only its query.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
    private final WeatherSearchQuery query;

    LocalWeatherForecastResult(WeatherSearchQuery query) {
        this.query = query;
    }

    public WeatherSearchQuery getWeatherForecastQuery() {
        return query;
    }
}

package app.util;

import app.util3.WeatherIconMapper;

/**
 * The weather icon for a weather description (see {@link WeatherIconMapper}).
 */
public final class WeatherIconUtils {

    private WeatherIconUtils() {
    }

    public static int iconRes(String weather) {
        // Null is passed on as an empty description, so the mapper always gets a string.
        return WeatherIconMapper.instance.getWeatherIcon(weather == null ? "" : weather);
    }
}

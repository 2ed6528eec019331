package app.util;

import static org.junit.Assert.assertEquals;

import com.sysavex.huangshi.R;

import org.junit.Test;

public class WeatherIconUtilsTest {

    /** The near-by tab's weather icon: a description is matched by its longest keyword, not by a shorter one inside it. */
    @Test
    public void aWeatherDescriptionGetsTheIconOfItsLongestKeyword() {
        assertEquals(R.mipmap.icon_weather_duoyun, WeatherIconUtils.iconRes("多云"));
        assertEquals(R.mipmap.icon_weather_qingjianduohyun, WeatherIconUtils.iconRes("晴间多云"));
        assertEquals(R.mipmap.icon_weather_redaifeng, WeatherIconUtils.iconRes("热带风暴"));
        assertEquals(R.mipmap.icon_weather_dabaoyu, WeatherIconUtils.iconRes("大暴雨"));
        assertEquals(R.mipmap.icon_weather_qiangleizhenyu, WeatherIconUtils.iconRes("强雷阵雨"));
    }
}

/*
 * Maps a weather description to an icon resource by running a fixed list of keyword checks in
 * order. The first check that StringSearch.contains accepts picks the icon, and
 * R.mipmap.icon_weather_default is returned only when none does. Because one text can hold several
 * keywords, order decides the result: an earlier keyword wins over a later one, and a keyword that
 * contains a shorter one must come before it.
 */
package app.util3;

import com.sysavex.huangshi.R;

import text.StringSearch;

public final class WeatherIconMapper {
    /**
     * One shared instance; the mapper holds no fields, so every caller can use it.
     */
    public static final WeatherIconMapper instance = new WeatherIconMapper();
    
    /**
     * 按天气描述中包含的关键字依次匹配图标；较长的关键字排在它所包含的较短关键字之前
     */
    public final int getWeatherIcon(String str) {
        if (StringSearch.contains(str, "\u8584\u96fe", false, 2, null)) {
            return R.mipmap.icon_weather_bowu;
        }
        if (StringSearch.contains(str, "\u66b4\u96ea", false, 2, null)) {
            return R.mipmap.icon_weather_baoxue;
        }
        if (StringSearch.contains(str, "\u7279\u5927\u66b4\u96e8", false, 2, null)) {
            return R.mipmap.icon_weather_tedabaoyu;
        }
        if (StringSearch.contains(str, "\u5927\u66b4\u96e8", false, 2, null)) {
            return R.mipmap.icon_weather_dabaoyu;
        }
        if (StringSearch.contains(str, "\u66b4\u96e8", false, 2, null)) {
            return R.mipmap.icon_weather_baoyu;
        }
        if (StringSearch.contains(str, "\u5927\u98ce", false, 2, null)) {
            return R.mipmap.icon_weather_dafeng;
        }
        if (StringSearch.contains(str, "\u5927\u96ea", false, 2, null)) {
            return R.mipmap.icon_weather_daxue;
        }
        if (StringSearch.contains(str, "\u5927\u96e8", false, 2, null)) {
            return R.mipmap.icon_weather_dayu;
        }
        if (StringSearch.contains(str, "\u51bb\u96e8", false, 2, null)) {
            return R.mipmap.icon_weather_dongyu;
        }
        if (StringSearch.contains(str, "\u6674\u95f4\u591a\u4e91", false, 2, null)) {
            return R.mipmap.icon_weather_qingjianduohyun;
        }
        if (StringSearch.contains(str, "\u591a\u4e91", false, 2, null)) {
            return R.mipmap.icon_weather_duoyun;
        }
        if (StringSearch.contains(str, "\u70ed\u5e26\u98ce", false, 2, null)) {
            return R.mipmap.icon_weather_redaifeng;
        }
        if (StringSearch.contains(str, "\u98ce\u66b4", false, 2, null)) {
            return R.mipmap.icon_weather_fengbao;
        }
        if (StringSearch.contains(str, "\u6d6e\u5c18", false, 2, null)) {
            return R.mipmap.icon_weather_fucheng;
        }
        if (StringSearch.contains(str, "\u548c\u98ce", false, 2, null)) {
            return R.mipmap.icon_weather_hefeng;
        }
        if (StringSearch.contains(str, "\u6781\u7aef\u964d\u96e8", false, 2, null)) {
            return R.mipmap.icon_weather_jiduanjiangyu;
        }
        if (StringSearch.contains(str, "\u75be\u98ce", false, 2, null)) {
            return R.mipmap.icon_weather_jifeng;
        }
        if (StringSearch.contains(str, "\u72c2\u98d3\u98ce", false, 2, null)) {
            return R.mipmap.icon_weather_kuangjufeng;
        }
        if (StringSearch.contains(str, "\u98d3\u98ce", false, 2, null)) {
            return R.mipmap.icon_weather_jufeng;
        }
        if (StringSearch.contains(str, "\u96f7\u9635\u96e8\u5e76\u4f34\u6709\u51b0\u96f9", false, 2, null)) {
            return R.mipmap.icon_weather_leizhenyubingbanyoubingbao;
        }
        if (StringSearch.contains(str, "\u5f3a\u96f7\u9635\u96e8", false, 2, null)) {
            return R.mipmap.icon_weather_qiangleizhenyu;
        }
        if (StringSearch.contains(str, "\u96f7\u9635\u96e8", false, 2, null)) {
            return R.mipmap.icon_weather_leizhenyu;
        }
        // Single-character keywords such as this one match any text holding that character, so
        // they sit after every longer keyword that includes it.
        if (StringSearch.contains(str, "\u51b7", false, 2, null)) {
            return R.mipmap.icon_weather_leng;
        }
        if (StringSearch.contains(str, "\u70c8\u98ce", false, 2, null)) {
            return R.mipmap.icon_weather_liefeng;
        }
        if (StringSearch.contains(str, "\u9f99\u5377\u98ce", false, 2, null)) {
            return R.mipmap.icon_weather_longjuanfeng;
        }
        if (StringSearch.contains(str, "\u973e", false, 2, null)) {
            return R.mipmap.icon_weather_mai;
        }
        if (StringSearch.contains(str, "\u6bdb\u6bdb\u96e8/\u7ec6\u96e8", false, 2, null)) {
            return R.mipmap.icon_weather_maomaoyu;
        }
        if (StringSearch.contains(str, "\u5f3a\u98ce", false, 2, null)) {
            return R.mipmap.icon_weather_qiangfeng;
        }
        if (StringSearch.contains(str, "\u5e73\u9759", false, 2, null)) {
            return R.mipmap.icon_weather_pingjing;
        }
        if (StringSearch.contains(str, "\u5f3a\u6c99\u5c18\u66b4", false, 2, null)) {
            return R.mipmap.icon_weather_qiangshachengbao;
        }
        if (StringSearch.contains(str, "\u5f3a\u9635\u96e8", false, 2, null)) {
            return R.mipmap.icon_weather_qiangzhenyu;
        }
        if (StringSearch.contains(str, "\u6e05\u98ce", false, 2, null)) {
            return R.mipmap.icon_weather_qingfeng;
        }
        if (StringSearch.contains(str, "\u6674", false, 2, null)) {
            return R.mipmap.icon_weather_qing;
        }
        if (StringSearch.contains(str, "\u70ed", false, 2, null)) {
            return R.mipmap.icon_weather_hot;
        }
        if (StringSearch.contains(str, "\u6c99\u5c18\u66b4", false, 2, null)) {
            return R.mipmap.icon_weather_shachengbao;
        }
        if (StringSearch.contains(str, "\u5c11\u4e91", false, 2, null)) {
            return R.mipmap.icon_weather_shaoyun;
        }
        if (StringSearch.contains(str, "\u5fae\u98ce", false, 2, null)) {
            return R.mipmap.icon_weather_weifeng;
        }
        if (StringSearch.contains(str, "\u96fe", false, 2, null)) {
            return R.mipmap.icon_weather_wu;
        }
        if (StringSearch.contains(str, "\u5c0f\u96ea", false, 2, null)) {
            return R.mipmap.icon_weather_xiaoxue;
        }
        if (StringSearch.contains(str, "\u5c0f\u96e8", false, 2, null)) {
            return R.mipmap.icon_weather_xiaoyu;
        }
        if (StringSearch.contains(str, "\u626c\u6c99", false, 2, null)) {
            return R.mipmap.icon_weather_yangsha;
        }
        if (StringSearch.contains(str, "\u9634", false, 2, null)) {
            return R.mipmap.icon_weather_yingtian;
        }
        if (StringSearch.contains(str, "\u6709\u98ce", false, 2, null)) {
            return R.mipmap.icon_weather_youfeng;
        }
        if (StringSearch.contains(str, "\u9635\u96e8\u5939\u96ea", false, 2, null)) {
            return R.mipmap.icon_weather_zhenyujiaxue;
        }
        if (StringSearch.contains(str, "\u96e8\u5939\u96ea", false, 2, null)) {
            return R.mipmap.icon_weather_yujiaxue;
        }
        if (StringSearch.contains(str, "\u96e8\u96ea\u5929\u6c14", false, 2, null)) {
            return R.mipmap.icon_weather_yuxuetianqi;
        }
        if (StringSearch.contains(str, "\u9635\u96ea", false, 2, null)) {
            return R.mipmap.icon_weather_zhenxue;
        }
        if (StringSearch.contains(str, "\u9635\u96e8", false, 2, null)) {
            return R.mipmap.icon_weather_zhenyu;
        }
        if (StringSearch.contains(str, "\u4e2d\u96ea", false, 2, null)) {
            return R.mipmap.icon_weather_zhongxue;
        }
        // Returns the same icon as the catch-all check below it.
        if (StringSearch.contains(str, "\u4e2d\u96e8", false, 2, null)) {
            return R.mipmap.icon_weather_zhongyu;
        }
        if (StringSearch.contains(str, "\u96e8", false, 2, null)) {
            return R.mipmap.icon_weather_zhongyu;
        }
        // Reached only when every check above fails.
        return R.mipmap.icon_weather_default;
    }
}

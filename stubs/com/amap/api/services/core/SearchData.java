// Part of the stand-in for the AMap search SDK (com.amap.api.services.*); the real SDK asks the
// vendor's web service, which is not reachable here. This reads the places and the live weather
// from a small JSON file instead: the path in the system property amap.search.data, else the
// class-path resource com/amap/api/services/poi-data.json, else that file under ./stubs.
// It also holds the distance and direction arithmetic the searches use.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class SearchData {
    private static final String RESOURCE = "com/amap/api/services/poi-data.json";
    private static final double EARTH_RADIUS = 6371008.8;
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private static JSONObject data;

    private SearchData() {
    }

    /** Every place in the data file. */
    public static List<PoiItem> pois() throws AMapException {
        try {
            JSONArray array = load().getJSONArray("pois");
            List<PoiItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiItem item = new PoiItem(o.getString("id"), new LatLonPoint(o.getDouble("lat"), o.getDouble("lng")),
                        o.getString("title"), o.optString("address"));
                item.setTypeDes(o.optString("type"));
                item.setCityName(o.optString("city"));
                item.setAdName(o.optString("adName"));
                item.setTel(o.optString("tel"));
                items.add(item);
            }
            return items;
        } catch (JSONException e) {
            throw new AMapException("bad search data: " + e.getMessage(), AMapException.CODE_DATA_UNAVAILABLE);
        }
    }

    /** The entry for a city (its name with or without the trailing 市), or null. */
    public static JSONObject city(String name) throws AMapException {
        JSONArray cities = load().optJSONArray("cities");
        for (int i = 0; cities != null && i < cities.length(); i++) {
            JSONObject c = cities.optJSONObject(i);
            if (c != null && sameCity(c.optString("city"), name)) {
                return c;
            }
        }
        return null;
    }

    public static boolean sameCity(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        return trimCity(a).equals(trimCity(b)) && !trimCity(a).isEmpty();
    }

    /** Great-circle (haversine) distance in metres. */
    public static float distance(LatLonPoint from, LatLonPoint to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h))));
    }

    /** The compass direction (one of eight, in Chinese) from one point to another. */
    public static String direction(LatLonPoint from, LatLonPoint to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
        int sector = (int) Math.round(((bearing + 360) % 360) / 45.0) % 8;
        return DIRECTIONS[sector];
    }

    private static String trimCity(String name) {
        String s = name.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    private static synchronized JSONObject load() throws AMapException {
        if (data != null) {
            return data;
        }
        try {
            InputStream in;
            String path = System.getProperty("amap.search.data");
            if (path != null) {
                in = new FileInputStream(path);
            } else {
                in = SearchData.class.getClassLoader().getResourceAsStream(RESOURCE);
                if (in == null && new File("stubs/" + RESOURCE).isFile()) {
                    in = new FileInputStream("stubs/" + RESOURCE);
                }
            }
            if (in == null) {
                throw new AMapException("search data not found", AMapException.CODE_DATA_UNAVAILABLE);
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                data = new JSONObject(out.toString("UTF-8"));
            } finally {
                in.close();
            }
            return data;
        } catch (IOException | JSONException e) {
            throw new AMapException("search data unreadable: " + e.getMessage(), AMapException.CODE_DATA_UNAVAILABLE);
        }
    }
}

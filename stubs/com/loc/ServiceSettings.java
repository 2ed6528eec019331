// Stand-in for the location service settings inside the AMap location SDK (com.loc): not the
// vendor's code. The primary settings say where the fix is (system properties amap.lat and
// amap.lng), the secondary ones its address (amap.province, amap.city, amap.citycode,
// amap.address); the defaults match the AMapLocationClient stand-in.
package com.loc;

import android.os.Bundle;

public final class ServiceSettings {
    private ServiceSettings() {
    }

    public static Bundle getPrimarySetting() {
        Bundle b = new Bundle();
        b.putDouble("lat", Double.parseDouble(System.getProperty("amap.lat", "31.502507").trim()));
        b.putDouble("lng", Double.parseDouble(System.getProperty("amap.lng", "120.365970").trim()));
        return b;
    }

    public static Bundle getSecondarySetting() {
        Bundle b = new Bundle();
        String province = System.getProperty("amap.province", "江苏省");
        String city = System.getProperty("amap.city", "无锡市");
        b.putString("province", province);
        b.putString("city", city);
        b.putString("citycode", System.getProperty("amap.citycode", "0510"));
        b.putString("address", System.getProperty("amap.address", province + city));
        return b;
    }
}

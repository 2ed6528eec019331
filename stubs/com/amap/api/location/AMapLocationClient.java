// Stand-in for the AMap location SDK's AMapLocationClient (the device's positioning): not the
// vendor's code. There is no GPS here: each fix is read from system properties when it is taken
//   amap.lat, amap.lng         position in degrees (default: 31.502507, 120.365970)
//   amap.province, amap.city, amap.citycode, amap.address   address parts
//   amap.error                 a non-zero error code makes every fix fail with that code
// and delivered to the listener on the main looper: once, or every interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(takeFix());
            }
        }
    };

    /**
     * Context unused here, unlike the real client.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation takeFix() {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setTime(System.currentTimeMillis());
        int error = Integer.parseInt(System.getProperty("amap.error", "0").trim());
        if (error != 0) {
            fix.setErrorCode(error);
            fix.setErrorInfo("location failed");
            return fix;
        }
        fix.setLatitude(Double.parseDouble(System.getProperty("amap.lat", "31.502507").trim()));
        fix.setLongitude(Double.parseDouble(System.getProperty("amap.lng", "120.365970").trim()));
        // Accuracy is fixed at 30 metres here; the real client reports the accuracy of each fix.
        fix.setAccuracy(30f);
        if (option.isNeedAddress()) {
            String province = System.getProperty("amap.province", "江苏省");
            String city = System.getProperty("amap.city", "无锡市");
            fix.setProvince(province);
            fix.setCity(city);
            fix.setCityCode(System.getProperty("amap.citycode", "0510"));
            fix.setAddress(System.getProperty("amap.address", province + city));
        }
        return fix;
    }
}

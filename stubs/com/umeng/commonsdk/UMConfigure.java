// Stand-in for Umeng's analytics set-up (com.umeng.commonsdk.UMConfigure; an analytics service):
// not the vendor's code. The served SDK does not load under Robolectric, and there is no analytics
// server here: init only logs that analytics were set up.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "analytics set up for channel " + channel);
    }
}

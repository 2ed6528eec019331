// Stand-in for the Weibo SDK (old 3.x API) LogUtil: not the vendor's code. Writes to the Android log.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void i(String tag, String message) {
        // Always logs; the SDK's LogUtil logs only after logging has been enabled.
        Log.i(tag, message);
    }
}

// Stand-in for Umeng's MobclickAgent (com.umeng.analytics; an analytics service): not the vendor's
// code. There is no analytics server here: page and event reports are written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        Log.d(TAG, "event " + eventId + " " + attributes);
    }
}

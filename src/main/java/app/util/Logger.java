package app.util;

import android.util.Log;

/**
 * Debug logging under one fixed tag.
 */
public final class Logger {

    public static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(String msg) {
        // A null message is logged as the text "null".
        Log.d(TAG, msg == null ? "null" : msg);
    }
}

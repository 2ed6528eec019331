// Stand-in for the location service's error log inside the AMap location SDK (com.loc): not the
// vendor's code. Errors are written to the Android log.
package com.loc;

import android.util.Log;

public final class ServiceErrorLog {
    private ServiceErrorLog() {
    }

    public static void log(Throwable error, String className, String methodName) {
        Log.e("loc.service", className + "." + methodName + " failed", error);
    }
}

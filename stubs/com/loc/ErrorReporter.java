// Stand-in for the error reporter inside the AMap location SDK (com.loc): not the vendor's code.
// The SDK sends such reports to its vendor; here they are written to the Android log.
package com.loc;

import android.util.Log;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error, String className, String methodName) {
        Log.e("loc", className + "." + methodName + " failed", error);
    }
}

// Stand-in for the iFlytek speech SDK's ErrorCode: not the vendor's code.
// SUCCESS is 0, as the project expects; the other codes are the ones this stand-in reports.
package com.iflytek.cloud;

public final class ErrorCode {
    public static final int SUCCESS = 0;
    /** A call lacked something it needs (a listener, a text, a grammar). */
    public static final int ERROR_INVALID_PARAM = 90001;
    /** Listening stopped before any speech was recognised. */
    public static final int ERROR_NO_MATCH = 90002;
    /** A session is already running. */
    public static final int ERROR_ENGINE_BUSY = 90003;

    private ErrorCode() {
    }
}

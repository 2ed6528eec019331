// Stand-in for the AMap search SDK's AMapException: not the vendor's code.
// Result codes handed to the search listeners: CODE_AMAP_SUCCESS (1000) on success, else one of
// the failure codes this stand-in uses.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The query lacks what the search needs (keyword, city, points). */
    public static final int CODE_INVALID_PARAMETER = 1901;
    /** The data file has nothing for the query (for example an unknown city). */
    public static final int CODE_NO_DATA = 1902;
    /** The data file could not be read. */
    public static final int CODE_DATA_UNAVAILABLE = 1903;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

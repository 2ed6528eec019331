package com.sysavex.huangshi;

import android.content.Context;

/**
 * What the app tells its web pages along with the token.
 */
public class TokenUtil {

    /**
     * The client's source mark, the same value the app sends to the backend as terminalSource.
     */
    public static final String SOURCE = "1";

    /**
     * context is not read; every caller gets the same constant.
     */
    public static String getSource(Context context) {
        return SOURCE;
    }
}

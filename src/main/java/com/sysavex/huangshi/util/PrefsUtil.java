package com.sysavex.huangshi.util;

import android.content.Context;

import java.util.Map;

import app.util.UserUtils;

/**
 * Login state and user info for the web-page screens, read from the same store as UserUtils.
 */
public class PrefsUtil {

    /**
     * Every method only forwards to UserUtils, so web screens and the rest of the app see the same
     * login state.
     */
    public static String getToken(Context context) {
        return UserUtils.getToken(context);
    }

    public static String getUserId(Context context) {
        return UserUtils.getUserId(context);
    }

    public static Map<String, String> getUserInfo(Context context) {
        return UserUtils.getUserInfo(context);
    }

    public static boolean isLogin(Context context) {
        return UserUtils.isLogin(context);
    }
}

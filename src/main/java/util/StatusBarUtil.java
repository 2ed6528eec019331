package util;

import android.app.Activity;

import app.util.StatusBarUtils;

/**
 * Status bar styling for the login screens; same behaviour as {@link StatusBarUtils}.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Forwards unchanged to StatusBarUtils.
     */
    public static void setTransparent(Activity activity) {
        StatusBarUtils.setTransparent(activity);
    }

    /**
     * Forwards unchanged to StatusBarUtils.
     */
    public static void setLightMode(Activity activity) {
        StatusBarUtils.setLightMode(activity);
    }
}

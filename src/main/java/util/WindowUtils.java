package util;

import android.app.Activity;

import app.util.StatusBarUtils;

/**
 * Window set-up for full-screen forms: the content runs under a transparent status bar with dark
 * status bar icons.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** Lets the content draw under a transparent status bar. */
    public static void setupWindow(Activity activity) {
        // Each of these methods only forwards to StatusBarUtils; call both for the full-screen
        // form look.
        StatusBarUtils.setTransparent(activity);
    }

    /** Uses dark status bar icons for the light form background. */
    public static void setupStyle(Activity activity) {
        StatusBarUtils.setLightMode(activity);
    }
}

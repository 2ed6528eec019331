package app.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission queries.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * True if the app should explain why it needs the permission before asking again. False after
     * the user denied it with "don't ask again" (or before it was ever asked).
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        // Before any request and after "don't ask again" this returns the same false, so callers
        // cannot tell them apart.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}

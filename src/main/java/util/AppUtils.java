package util;

import android.content.Context;

import app.util.UserUtils;

/**
 * App-level values the charging-station screens send with their queries.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** The organisation (operator) id of the signed-in user, as stored at login. */
    public static String getOrgId(Context context) {
        // Reads the same stored value as SharedPreferencesUtil.getOrgId.
        return UserUtils.getOrgId(context);
    }
}

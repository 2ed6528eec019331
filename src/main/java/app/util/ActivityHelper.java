package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Small helpers for the charging-station detail screen.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** A horizontal list, for a row of tags. */
    public static LinearLayoutManager createLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    /** Opens this app's page in the system settings, where the user can grant permissions. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Gives "package:<name>", which selects this app's page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-Activity context, such as the application context, needs
        // a new task; without the flag startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

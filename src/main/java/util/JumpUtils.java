package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Opens the in-app screen a banner or activity entry points at. The backend names the screen in
 * appMappedAddress, either as a full class name, as a name relative to the app package
 * (".ui.activity.CardBuyActivity") or as a bare activity name ("CardBuyActivity").
 */
public final class JumpUtils {

    public static final String TAG = "JumpUtils";
    public static final String APP_PACKAGE = "com.sysavex.huangshi";
    public static final String ACTIVITY_PACKAGE = APP_PACKAGE + ".ui.activity.";

    private JumpUtils() {
    }

    /**
     * Starts the activity named by appMappedAddress. An empty or unknown address does nothing.
     * jumpUrl is only used for the log, since callers open non-empty urls in a web view themselves.
     */
    public static void jump(Context context, String jumpUrl, String appMappedAddress) {
        // Only the address decides the target; jumpUrl is never opened here.
        if (context == null || TextUtils.isEmpty(appMappedAddress)) {
            Log.w(TAG, "nothing to open: url=" + jumpUrl + ", address=" + appMappedAddress);
            return;
        }
        // Trimmed after the empty check, so a whitespace-only address reaches resolve as "" and
        // finds no class.
        Class<?> target = resolve(appMappedAddress.trim());
        if (target == null) {
            Log.w(TAG, "unknown in-app address: " + appMappedAddress);
            return;
        }
        Intent intent = new Intent(context, target);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The activity class an address names, or null if there is none. */
    public static Class<?> resolve(String address) {
        String[] candidates;
        // ".ui.activity.CardBuyActivity" becomes the app package followed by that text.
        if (address.startsWith(".")) {
            candidates = new String[]{APP_PACKAGE + address};
        } else if (address.indexOf('.') > 0) {
            candidates = new String[]{address, APP_PACKAGE + "." + address};
        } else {
            candidates = new String[]{ACTIVITY_PACKAGE + address};
        }
        for (String name : candidates) {
            try {
                Class<?> clazz = Class.forName(name);
                // Classes that are not activities are skipped, so an address can only open a
                // screen.
                if (Activity.class.isAssignableFrom(clazz)) {
                    return clazz;
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
        return null;
    }
}

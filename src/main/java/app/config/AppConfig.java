package app.config;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide settings and the parameters every backend request starts from. The keys and ids are
 * settings: the system property named beside each overrides its default.
 */
public class AppConfig {

    /**
     * Key mixed into every request signature ("app.signKey").
     */
    public static String signKey = System.getProperty("app.signKey", "YOUR_SIGN_KEY");

    /**
     * QQ open platform app id ("app.qqAppId").
     */
    public static String QQ_APP_ID = System.getProperty("app.qqAppId", "YOUR_QQ_APP_ID");

    /**
     * WeChat app secret for the code-for-token exchange ("app.wechatSecret").
     */
    public static String secret = System.getProperty("app.wechatSecret", "YOUR_WECHAT_APP_SECRET");

    /**
     * Set when the user taps navigate to the lot the abduction dialog suggests.
     */
    public static boolean naviAbducted;

    /**
     * Set when the no-abduction dialog starts navigation to its lot.
     */
    public static boolean naviStarted;

    /**
     * A new, mutable map with the fields every request carries: the app version and the time of
     * the request in milliseconds. Callers add their own fields and the signature.
     */
    public static Map<String, String> commonParams(Context context) {
        // A new map on every call, so fields one caller adds never reach another request.
        Map<String, String> params = new HashMap<>();
        params.put("appVersion", appVersion(context));
        // Epoch milliseconds written as decimal text.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    /**
     * The same fields as commonParams, in a map that also takes non-text values such as lists.
     */
    public static Map<String, Object> commonParamsObject(Context context) {
        // A copy with wider value type. Changes to it do not touch any other map.
        return new HashMap<>(commonParams(context));
    }

    private static String appVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName becomes "", so the map never holds a null value.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the version is sent empty instead of the
            // request failing.
            return "";
        }
    }
}

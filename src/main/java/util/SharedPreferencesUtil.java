package util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import app.util.UserUtils;

/**
 * Reads and writes the same preferences file as UserUtils: the app's "KEY_..." entries through an
 * instance, and the login state and user info through the static methods.
 */
public class SharedPreferencesUtil {

    /**
     * The service phone of the operator, from the org info reply.
     */
    public static final String KEY_SERVICE_PHONE = "KEY_servicePhone";

    public SharedPreferences preferences;

    public SharedPreferencesUtil(Context context) {
        // The same SharedPreferences object UserUtils uses, so keys written here sit beside the
        // login data.
        this.preferences = UserUtils.preferences(context);
    }

    public Boolean getBoolean(String key, Boolean defValue) {
        // defValue is unboxed, so it must not be null.
        return preferences.getBoolean(key, defValue);
    }

    /**
     * The stored text, or "" when the key was never written.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes in the background; a read right after still sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static Boolean getLoginFlag(Context context) {
        return UserUtils.getLoginFlag(context);
    }

    public static boolean isLogin(Context context) {
        return UserUtils.isLogin(context);
    }

    public static String getOrgId(Context context) {
        return UserUtils.getOrgId(context);
    }

    public static Map<String, String> getUserInfo(Context context) {
        return UserUtils.getUserInfo(context);
    }

    /**
     * Same map as getUserInfo.
     */
    public static Map<String, String> getUserMap(Context context) {
        return UserUtils.getUserInfo(context);
    }

    /**
     * The petty-pay fields of the user info: pettyPayAmount, pettyPayState and isPettyPayPass,
     * each only when the user info has it.
     */
    public static Map<String, String> getPettyPayInfo(Context context) {
        Map<String, String> userInfo = UserUtils.getUserInfo(context);
        Map<String, String> pettyPay = new HashMap<>();
        // Missing keys are left out rather than mapped to null; when none is present the map is
        // empty.
        for (String key : new String[]{"pettyPayAmount", "pettyPayState", "isPettyPayPass"}) {
            if (userInfo.containsKey(key)) {
                pettyPay.put(key, userInfo.get(key));
            }
        }
        return pettyPay;
    }

    public static void savePhone(Context context, String phone) {
        // Writes the operator's service phone under KEY_SERVICE_PHONE, read back with getString.
        UserUtils.preferences(context).edit().putString(KEY_SERVICE_PHONE, phone).apply();
    }
}
